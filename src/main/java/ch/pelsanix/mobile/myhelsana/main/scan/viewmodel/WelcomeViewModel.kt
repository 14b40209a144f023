/*
 * Backs the scan welcome screen with five text resources for its two pages, a finish event, a
 * FullAccessLiveData instance and an inverted preference that decides whether the welcome is
 * shown.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.viewmodel

import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.auth.FullAccessLiveData
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import ch.pelsanix.myPelsanix.R
import text.value.TextHolder

class WelcomeViewModel(
	private val preferences: AppPreferences
) : BaseViewModel() {

	val finishEvent: SingleEventLiveData<Nothing> = SingleEventLiveData()
    val fullAccess = FullAccessLiveData()

    /**
     * The first three texts come from page 1 resources and the last two from page 2 resources.
     */
    val pageMedicalBills: TextHolder = TextHolder.fromResId(R.string.scan_tutorial_welcome_page_1_medical_bills)
    val pagePharmacyReceipts: TextHolder = TextHolder.fromResId(R.string.scan_tutorial_welcome_page_1_pharmacy_receipts)
    val pageOtherBills: TextHolder = TextHolder.fromResId(R.string.scan_tutorial_welcome_page_1_other_bills)
    val pageMarchingOrders: TextHolder = TextHolder.fromResId(R.string.scan_tutorial_welcome_page_2_marching_orders)
    val pageMedicalCertificates: TextHolder = TextHolder.fromResId(R.string.scan_tutorial_welcome_page_2_medical_certificates)

    fun finishWelcome() {
        finishEvent.clearValue()
    }

	/**
	 * Returns the negation of isScanWelcomeTutorial: setShouldShowWelcome(false) stores true,
	 * after which this returns false.
	 */
	fun shouldShowWelcome(): Boolean {
		return !preferences.isScanWelcomeTutorial
	}

	fun setShouldShowWelcome(show: Boolean) {
		preferences.isScanWelcomeTutorial = !show
	}
}
