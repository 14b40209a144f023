package ch.pelsanix.mobile.myhelsana.main

import io.reactivex.disposables.CompositeDisposable

/**
 * View model base of the form and submit view models: holds their subscriptions, disposed when the
 * view model is cleared.
 */
abstract class DisposableViewModel : BaseViewModel() {

    val disposables = CompositeDisposable()

    /** Detaches the sources a subclass added; clearState runs it. */
    open fun clearSources() = Unit

    open fun refreshSources() = Unit

    open fun clearState() {
        clearSources()
        disposables.clear()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
