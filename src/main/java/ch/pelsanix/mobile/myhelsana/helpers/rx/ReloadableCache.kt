package ch.pelsanix.mobile.myhelsana.helpers.rx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Holds the last value that [fetchNewDataObservable] loaded. The function's argument asks it to
 * bypass HTTP caches (a reload). Each of get(), observe() and reload() emits the data now and then
 * follows every later load, update and error, so a screen keeps showing the repository's current
 * data: get() answers from the held value and loads only when there is none; observe() loads now;
 * reload() loads now bypassing HTTP caches. A caller that wants one value takes the first.
 */
class ReloadableCache<T>(private val fetchNewDataObservable: (Boolean) -> Observable<T>) {
    private val changes = PublishSubject.create<RxResult<T>>()
    private var loading: Observable<RxResult<T>>? = null
    @Volatile
    private var cached: RxResult.Next<T>? = null

    fun get(): Observable<RxResult<T>> = Observable.defer {
        follow(cached?.let { Observable.just<RxResult<T>>(it) } ?: load(false))
    }

    fun reload(): Observable<RxResult<T>> = Observable.defer { follow(load(true)) }

    fun observe(): Observable<RxResult<T>> = Observable.defer { follow(load(false)) }

    /** Loads again for the followers; the last value stays until the new one arrives. */
    fun refresh() {
        if (changes.hasObservers()) load(true).subscribe({}, {})
    }

    /** Drops the value, so that the next get() loads again. */
    fun clear() {
        synchronized(this) { loading = null }
        cached = null
    }

    fun update(value: T) = RxResult.Next(value).let {
        cached = it
        changes.onNext(it)
    }

    /** The first result, then every later one that a load or update brings. */
    private fun follow(first: Observable<RxResult<T>>): Observable<RxResult<T>> = first.concatWith(changes.hide())

    private fun load(forceReload: Boolean): Observable<RxResult<T>> = synchronized(this) {
        loading?.takeUnless { forceReload } ?: fetchNewDataObservable(forceReload)
            .take(1)
            .map<RxResult<T>> { RxResult.Next(it) }
            .onErrorReturn { RxResult.Error(it) }
            .doOnNext {
                if (it is RxResult.Next) cached = it
                changes.onNext(it)
            }
            .doFinally { synchronized(this) { loading = null } }
            .replay(1).autoConnect()
            .also { loading = it }
    }
}
