/*
 * Keeps the current step, starting at EDIT, and resets the shared franchise change data on demand.
 */
package ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel

import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import app.review.Step

class GarvoVexStateViewModel(
    private val franchiseChangeModel: FranchiseChangeModel
) : BaseViewModel() {

    var mode: Step = Step.EDIT

    fun reset() {
        franchiseChangeModel.clear()
    }
}
