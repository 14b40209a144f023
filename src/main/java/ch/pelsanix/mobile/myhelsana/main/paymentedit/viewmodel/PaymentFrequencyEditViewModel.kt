package ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel

import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import app.review.Step

class PaymentFrequencyEditViewModel constructor(
    private val paymentFrequencyChangeModel: PaymentFrequencyChangeModel
) : BaseViewModel() {

    /**
     * Starts in EDIT; callers change it for other steps.
     */
    var mode: Step = Step.EDIT

    /**
     * Nulls all four pending fields of the injected change model.
     */
    fun resetModel() {
        paymentFrequencyChangeModel.reset()
    }
}
