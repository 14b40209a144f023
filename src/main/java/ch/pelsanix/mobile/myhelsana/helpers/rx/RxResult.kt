package ch.pelsanix.mobile.myhelsana.helpers.rx

/**
 * One emission of a cached stream: the loaded value, or the error that stopped the load. Errors
 * travel as values so that the stream stays open for the next load.
 */
sealed class RxResult<T> {
    class Next<T>(val value: T) : RxResult<T>()

    class Error<T>(val throwable: Throwable) : RxResult<T>()
}
