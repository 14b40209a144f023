package ch.pelsanix.mobile.myhelsana.helpers

import ch.pelsanix.mobile.myhelsana.data.auth.Whoami

/**
 * Both getters can return null, so callers must handle an absent token or Whoami.
 */
interface CredentialsStore {
    fun setToken(token: String)
    fun getToken(): String?

    fun setWhoami(whoami: Whoami)
    fun getWhoami(): Whoami?
}
