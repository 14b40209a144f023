package kotlinx.coroutines

/**
 * Represents a completed continuation.
 *
 * @property result The result.
 * @property cancelHandler Handler for possible cancellation cause.
 * @property onCancellation Callback for possible cancellation cause.
 * @property idempotentResume Resume value for an idempotent resume.
 * @property cancelCause Cancellation cause, if cancelled.
 */
internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: k_2? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    /**
     * True only when a cancellation cause was recorded; a null cause means completion without
     * cancellation.
     */
    fun c(): Boolean = cancelCause != null

    /**
     * Invokes [cancelHandler] and [onCancellation], where set, on [cont] with [cause].
     */
    fun d(cont: n_2<*>, cause: Throwable) {
        // The cancel handler runs before the onCancellation callback, and a null one is skipped.
        cancelHandler?.let { cont.o(it, cause) }
        onCancellation?.let { cont.q(it, cause) }
    }
}
