/*
 * Holds the one-shot event that carries the stage the user picks.
 */
package ch.pelsanix.mobile.myhelsana.entry.viewmodel

import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel

class StageSelectViewModel : BaseViewModel() {
    val stageEvent = SingleEventLiveData<Environment.Stage>()
}
