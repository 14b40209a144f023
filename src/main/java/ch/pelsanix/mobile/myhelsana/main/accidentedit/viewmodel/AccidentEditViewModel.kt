/*
 * Keeps the current review step, starting at EDIT, and clears the shared change model on reset.
 */
package ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel

import app.review.Step
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel

class AccidentEditViewModel(private val accidentChangeModel: AccidentChangeModel) : BaseViewModel() {
    var mode = Step.EDIT

    fun reset() {
        accidentChangeModel.clear()
    }
}
