package ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.viewmodel

import app.review.Step
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel

/** Holds the step the insurance-card order flow is on. */
class InsuranceCardRequestStepViewModel(
    private val model: InsuranceCardRequestModel
) : BaseViewModel() {
    var mode: Step = Step.EDIT

    fun reset() {
        mode = Step.EDIT
        model.clear()
    }
}
