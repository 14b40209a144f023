package session

/**
 * Tells an invoice upload started from a share intent whether it may go on. Its one
 * implementation, [SessionStatusChecker], answers with the session state.
 */
interface IncomingShareIntentRepository {
    fun hasSharedFile(): Boolean
}
