package app.core

/**
 * databaseId is the stored value, so existing numbers must not change or be reused.
 */
enum class JobState(private val databaseId: Int) {
    /** Job is not scheduled. */
    NOT_SCHEDULED(0),

    /** Job has completed. */
    DONE(1),

    RUNNING(2),

    /** Job is scheduled. */
    PENDING(3),

    /** Job is scheduled as forced. */
    PENDING_FORCED(4),

    /** Job is scheduled to run when a charger is connected. */
    PENDING_ON_CHARGER(5),
    ;

    companion object
}
