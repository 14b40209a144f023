/*
 * Pairs a caller-supplied loading-state LiveData with its own pendingEvent LiveData that carries
 * an AmountWithCurrency value.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import app.dravovex.AmountWithCurrency
import androidx.lifecycle.MutableLiveData
import app.loadingstate.LoadingState

class ScreenStateHolder(val state: MutableLiveData<LoadingState>) {

    val pendingEvent = MutableLiveData<AmountWithCurrency>()
}
