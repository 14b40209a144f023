package ch.pelsanix.mobile.myhelsana.helpers.rx

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds the last value that [fetchNewDataObservable] loaded. The function's argument asks it to
 * bypass HTTP caches (a reload). get() answers from the cache and loads only when it is empty;
 * reload() always loads; observe() also follows every later load, update and error.
 */
class ReloadableCache<T>(private val fetchNewDataObservable: (Boolean) -> Observable<T>) {
    private val subject = BehaviorSubject.create<RxResult<T>>()
    private var loading: Observable<RxResult<T>>? = null
    @Volatile
    private var cached: RxResult.Next<T>? = null

    fun get(): Observable<RxResult<T>> = Observable.defer {
        cached?.let { Observable.just<RxResult<T>>(it) } ?: load(false)
    }

    fun reload(): Observable<RxResult<T>> = Observable.defer { load(true) }

    fun observe(): Observable<RxResult<T>> = Observable.defer {
        if (cached == null) load(false).subscribe({}, {})
        subject.hide()
    }

    /** Loads again for the observers; the last value stays until the new one arrives. */
    fun refresh() {
        if (subject.hasObservers()) load(true).subscribe({}, {})
    }

    /** Drops the value, so that the next get() or observe() loads again. */
    fun clear() {
        synchronized(this) { loading = null }
        cached = null
    }

    fun update(value: T) = RxResult.Next(value).let {
        cached = it
        subject.onNext(it)
    }

    private fun load(forceReload: Boolean): Observable<RxResult<T>> = synchronized(this) {
        loading?.takeUnless { forceReload } ?: fetchNewDataObservable(forceReload)
            .take(1)
            .map<RxResult<T>> { RxResult.Next(it) }
            .onErrorReturn { RxResult.Error(it) }
            .doOnNext {
                if (it is RxResult.Next) cached = it
                subject.onNext(it)
            }
            .doFinally { synchronized(this) { loading = null } }
            .replay(1).autoConnect()
            .also { loading = it }
    }
}
