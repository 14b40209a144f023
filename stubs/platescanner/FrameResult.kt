package platescanner

/**
 * Stand-in for the licence-plate engine's result of one camera frame (the engine and its native
 * library are not in the tree): the members the SDK's licence-plate screen reads.
 */
class FrameResult(
    val country: String,
    val text: String?,
    val isValid: Boolean,
    private val complete: Boolean,
) {
    /** True once the engine has accumulated enough equal frames for a final result. */
    fun isComplete(): Boolean = complete
}
