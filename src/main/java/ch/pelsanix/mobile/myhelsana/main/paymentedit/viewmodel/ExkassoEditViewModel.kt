/*
 * Keeps the review Step for an edit screen, starting at EDIT, and empties the injected
 * PaymentEditState through clear.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel

import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import app.review.Step

class ExkassoEditViewModel constructor(
    private val exkassoChangeModel: PaymentEditState
) : BaseViewModel() {

    var mode: Step = Step.EDIT

    fun resetModel() {
        exkassoChangeModel.clear()
    }
}
