/*
 * Tracks the inkasso edit flow's current payment step, starting at METHOD, and resets the shared
 * InkassoEditChangeModel on request.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel

import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import wizard.StepType

class InkassoEditViewModel(private val inkassoEditChangeModel: InkassoEditChangeModel) : BaseViewModel() {

    // --- Public properties
    var paymentMethod: StepType = StepType.METHOD

    // --- Public methods
    fun clearChangeModel() {
        inkassoEditChangeModel.clear()
    }
}
