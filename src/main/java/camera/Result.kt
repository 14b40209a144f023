/*
 * Sealed success-or-failure type. Failure keeps its error private, so only Success exposes its
 * payload.
 */
package camera

sealed class Result<out T : Any?, out E : Any?> {
    class Failure<out E : Any?>(private val error: E) : Result<Nothing, E>()
    class Success<out T : Any?>(val value: T) : Result<T, Nothing>()
}
