/*
 * Binds one stage to an event source, and select() posts that stage to it, so several options can
 * share the same event.
 */
package ch.pelsanix.mobile.myhelsana.entry.viewmodel

import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.helpers.Environment

class StageSelection(
    val stage: Environment.Stage,
    private val selectStageCommand: SingleEventLiveData<Environment.Stage>
) {
    fun select() {
        selectStageCommand.postValue(stage)
    }
}
