/*
 * Exposes two one-shot events: retryEvent, which retry only clears, and fragmentEvent2, which
 * openHealthFragment fills with a new HealthTermsFragment.
 */
package ch.pelsanix.mobile.myhelsana.main.health.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.loadingstate.LoadingState
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import ch.pelsanix.mobile.myhelsana.main.health.view.HealthTermsFragment

class HealthNavViewModel() : BaseViewModel() {

    private val viewState = MutableLiveData<LoadingState>()
    val retryEvent = SingleEventLiveData<Void>()

    val fragmentEvent2 = SingleEventLiveData<Fragment>()


    fun retry() {
        retryEvent.clearValue()

    }


    fun openHealthFragment() {
        val fragment = HealthTermsFragment.create()
        // postValue lets this be called from any thread.
        fragmentEvent2.postValue(fragment)
    }
}
