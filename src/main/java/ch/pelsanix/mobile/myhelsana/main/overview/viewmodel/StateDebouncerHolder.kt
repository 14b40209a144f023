/*
 * Pairs a caller-supplied loading-state LiveData with a throttled LiveData of AmountPair
 * constructed with 500L.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import androidx.lifecycle.MutableLiveData
import costshare.AmountPair
import app.loadingstate.LoadingState
import throttle.ThrottledLiveData

class StateDebouncerHolder(val state: MutableLiveData<LoadingState>) {

    val debouncer = ThrottledLiveData<AmountPair>(500L)

}
