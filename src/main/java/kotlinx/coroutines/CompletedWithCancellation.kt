/*
 * Pairs a result value with a callback invoked on cancellation.
 */
package kotlinx.coroutines

internal data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
)
