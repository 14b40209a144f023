/*
 * Mutable in-memory holder for the current token and parsed Whoami.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import ch.pelsanix.mobile.myhelsana.data.auth.Whoami

class UserSession : CredentialsStore {
    override var whoami: Whoami? = null
    override var token: String? = null
}
