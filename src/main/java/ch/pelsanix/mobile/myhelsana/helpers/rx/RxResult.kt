package ch.pelsanix.mobile.myhelsana.helpers.rx

/** One outcome of a load: the value, or the error that ended it. */
sealed class RxResult<out T> {
    class Next<out T>(val value: T) : RxResult<T>()
    class Error(val throwable: Throwable) : RxResult<Nothing>()
}
