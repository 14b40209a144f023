package ch.pelsanix.mobile.myhelsana.helpers

import ch.pelsanix.mobile.myhelsana.data.auth.Whoami

/**
 * Both properties can be null, so callers must handle an absent token or Whoami.
 */
interface CredentialsStore {
    var token: String?

    var whoami: Whoami?
}
