package ch.pelsanix.mobile.myhelsana.helpers.rx

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The loaded values only; errors are dropped. */
fun <T> Observable<RxResult<T>>.filterSuccess(): Observable<T> =
    ofType(RxResult.Next::class.java).map { @Suppress("UNCHECKED_CAST") (it as RxResult.Next<T>).value }

/** The loaded values, with an error result ending the stream as an error. */
fun <T> Observable<RxResult<T>>.toSource(): Observable<T> = map {
    when (it) {
        is RxResult.Next -> it.value
        is RxResult.Error -> throw it.throwable
    }
}

/** Works on the IO scheduler and delivers on the main thread. */
fun <T> Observable<T>.applySchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
