package ch.pelsanix.mobile.myhelsana.helpers.rx

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * Keeps the last result of a load and hands it to every subscriber, followed by each later result.
 * The loader is told whether to skip the HTTP cache (reload) or not.
 */
class ReloadableCache<T>(private val loader: (reload: Boolean) -> Observable<T>) {

    constructor(source: Observable<T>) : this({ _ -> source })

    private val results = PublishSubject.create<RxResult<T>>()
    private var last: RxResult<T>? = null
    private var loading: Disposable? = null

    /** The cached result and later ones; loads when nothing is cached or the last load failed. */
    fun observe(): Observable<RxResult<T>> = Observable.defer {
        synchronized(this) {
            if ((last == null || last is RxResult.Error) && loading == null) load(false)
            stream()
        }
    }

    /** Loads anew, skipping the HTTP cache; emits the new result and later ones. */
    fun reload(): Observable<RxResult<T>> = Observable.defer {
        synchronized(this) {
            clear()
            load(true)
            stream()
        }
    }

    /** Replaces the cached value, as if it had been loaded. */
    fun update(value: T) = publish(RxResult.Next(value))

    /** Drops the cached result and stops a running load; the next observe() loads again. */
    @Synchronized
    fun clear() {
        loading?.dispose()
        loading = null
        last = null
    }

    private fun stream(): Observable<RxResult<T>> = last?.let { results.startWith(it) } ?: results

    private fun load(reload: Boolean) {
        var done = false
        val subscription = loader(reload).subscribe(
            { publish(RxResult.Next(it)) },
            { done = true; endLoad(); publish(RxResult.Error(it)) },
            { done = true; endLoad() })
        if (!done) loading = subscription
    }

    @Synchronized
    private fun endLoad() {
        loading = null
    }

    @Synchronized
    private fun publish(result: RxResult<T>) {
        last = result
        results.onNext(result)
    }
}
