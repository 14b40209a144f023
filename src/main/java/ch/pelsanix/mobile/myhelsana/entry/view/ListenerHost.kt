/*
 * Lets an entry screen receive the AuthStateListener that it reports login state changes to.
 */
package ch.pelsanix.mobile.myhelsana.entry.view

import app.auth.AuthStateListener

interface ListenerHost {

    var listener: AuthStateListener?
}
