/*
 * Edits which incoming payments a debit authorization targets through two checkboxes, premium and
 * cost sharing, backed by the injected InkassoEditChangeModel. updateTargetPayment copies the
 * stored TargetPayment into the checkbox states and the user toggles them. save then maps the two
 * booleans back to a TargetPayment and emits saveEvent. A MediatorLiveData watches both checkboxes
 * so that one of them is switched back on whenever both end up unchecked.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.debitauthorization.enumeration.TargetPayment
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.CheckableFormField

class TargetPaymentEditViewModel constructor(
    private val inkassoEditChangeModel: InkassoEditChangeModel,
) : BaseViewModel() {

    val premiumCheckbox = CheckableFormField(
        label = MutableLiveData(
            StringResourceLabel(R.string.payment_target_payment_INCOMING_PREMIUM)
        )
    )
    val costSharingCheckbox = CheckableFormField(
        label = MutableLiveData(
            StringResourceLabel(R.string.partner_kostenbeteiligung_titel)
        )
    )
    val saveEvent = SingleEventLiveData<Void>()

    /**
     * Its value is never set; it exists only to observe the two checkbox sources, and
     * MediatorLiveData forwards source changes only while it is itself observed.
     */
    val checkboxState = MediatorLiveData<Boolean>()

    init {
        // Each source forces the other box on when both end up false: clearing premium while cost
        // sharing is already off checks cost sharing.
        checkboxState.addSource(premiumCheckbox.checkedLiveData) { ensureCostSharingChecked() }
        checkboxState.addSource(costSharingCheckbox.checkedLiveData) { ensurePremiumChecked() }
    }

    private fun setPremiumChecked(checked: Boolean) {
        premiumCheckbox.checkedLiveData.value = checked
        premiumCheckbox.validLiveData.value = true
    }

    private fun setCostSharingChecked(checked: Boolean) {
        costSharingCheckbox.checkedLiveData.value = checked
        costSharingCheckbox.validLiveData.value = true
    }

    private fun ensurePremiumChecked() {
        if (premiumCheckbox.checkedLiveData.value != true && costSharingCheckbox.checkedLiveData.value != true) {
            setPremiumChecked(true)
        }
    }

    private fun ensureCostSharingChecked() {
        if (premiumCheckbox.checkedLiveData.value != true && costSharingCheckbox.checkedLiveData.value != true) {
            setCostSharingChecked(true)
        }
    }

    override fun onCleared() {
        super.onCleared()

        checkboxState.removeSource(premiumCheckbox.checkedLiveData)
        checkboxState.removeSource(costSharingCheckbox.checkedLiveData)
    }

    fun save() {
        // The !! throws if either checked value is still null, so updateTargetPayment or user
        // input must set both before save is called.
        val zahlReferenz = premiumCheckbox.checkedLiveData.value!!
        val kostenBeteiligung = costSharingCheckbox.checkedLiveData.value!!

        if (zahlReferenz && kostenBeteiligung) {
            inkassoEditChangeModel.targetPayment =
                TargetPayment.INCOMING_PREMIUM_AND_COST_SHARING
        } else if (zahlReferenz && !kostenBeteiligung) {
            inkassoEditChangeModel.targetPayment = TargetPayment.INCOMING_PREMIUM
        } else if (!zahlReferenz && kostenBeteiligung) {
            inkassoEditChangeModel.targetPayment = TargetPayment.INCOMING_COST_SHARING
        }
        saveEvent.clearValue()
    }

    fun updateTargetPayment() {
        when (inkassoEditChangeModel.targetPayment) {
            TargetPayment.INCOMING_PREMIUM -> {
                setPremiumChecked(true)
                setCostSharingChecked(false)
            }
            TargetPayment.INCOMING_COST_SHARING -> {
                setPremiumChecked(false)
                setCostSharingChecked(true)
            }
            TargetPayment.INCOMING_PREMIUM_AND_COST_SHARING -> {
                setPremiumChecked(true)
                setCostSharingChecked(true)
            }
            // With no stored choice both boxes start checked, the same as the combined value.
            null -> {
                setPremiumChecked(true)
                setCostSharingChecked(true)
            }
        }
    }
}
