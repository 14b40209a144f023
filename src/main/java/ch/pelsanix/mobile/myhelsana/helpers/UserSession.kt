package ch.pelsanix.mobile.myhelsana.helpers

import ch.pelsanix.mobile.myhelsana.data.auth.Whoami

/**
 * Holds credentials in memory only. Both values stay null until set.
 */
class UserSession : CredentialsStore {
    private var whoami: Whoami? = null
    private var token: String? = null

    override fun setWhoami(whoami: Whoami?) {
        this.whoami = whoami
    }

    override fun setToken(token: String?) {
        this.token = token
    }

    override fun getToken(): String? {
        return token
    }

    override fun getWhoami(): Whoami? {
        return this.whoami
    }
}
