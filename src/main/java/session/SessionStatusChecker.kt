/*
 * Answers the shared-file query with whether the session manager reports a logged-in user.
 */
package session

import ch.pelsanix.mobile.myhelsana.helpers.SessionManager

class SessionStatusChecker(private val sessionManager: SessionManager) : IncomingShareIntentRepository {
    override fun hasSharedFile(): Boolean {
        return sessionManager.isLoggedIn
    }
}
