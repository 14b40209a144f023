package ch.pelsanix.mobile.myhelsana.helpers.rx

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** The Rx helpers for Java callers; Kotlin callers use the extensions below. */
object RxUtils {

    /** Calls onSuccess with each value and onError with each failed result, on the main thread. */
    @JvmStatic
    fun <T> subscribeResult(source: Observable<RxResult<T>>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        source.observeOn(AndroidSchedulers.mainThread()).subscribe({
            when (it) {
                is RxResult.Next -> onSuccess(it.value)
                is RxResult.Error -> onError(it.throwable)
            }
        }, onError)

    /** The values; a failed result ends the stream with its error. */
    @JvmStatic
    fun <T> toResult(source: Observable<RxResult<T>>): Observable<T> = source.map {
        when (it) {
            is RxResult.Next -> it.value
            is RxResult.Error -> throw it.throwable
        }
    }

    /** Maps each value; an error thrown by the mapper becomes a failed result. */
    @JvmStatic
    fun <T, R> mapResult(source: Observable<RxResult<T>>, mapper: (T) -> R): Observable<RxResult<R>> = source.map {
        when (it) {
            is RxResult.Next -> try {
                RxResult.Next(mapper(it.value))
            } catch (e: Exception) {
                RxResult.Error(e)
            }
            is RxResult.Error -> RxResult.Error(it.throwable)
        }
    }

    /** The values, delivered on the main thread; a failed result ends the stream with its error. */
    @JvmStatic
    fun <T> observeOnMainThread(source: Observable<RxResult<T>>): Observable<T> =
        toResult(source).observeOn(AndroidSchedulers.mainThread())

    /** Works on the io scheduler, delivers on the main thread. */
    @JvmStatic
    fun <T> applySchedulers(source: Observable<T>): Observable<T> = source.applySchedulers()
}

fun <T> Observable<RxResult<T>>.subscribeResult(onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit = {}) =
    RxUtils.subscribeResult(this, onSuccess, onError)

fun <T, R> Observable<RxResult<T>>.mapResult(mapper: (T) -> R) = RxUtils.mapResult(this, mapper)

fun <T> Observable<RxResult<T>>.unwrap() = RxUtils.toResult(this)

fun <T> Observable<RxResult<T>>.observeOnMainThread() = RxUtils.observeOnMainThread(this)
