/*
 * Supplies the scan tutorial screen with five fixed text resources and a finish event, and reads
 * or writes whether the tutorial should be shown through AppPreferences, where the stored flag is
 * the inverse of "should show".
 */
package ch.pelsanix.mobile.myhelsana.main.scan.viewmodel

import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import ch.pelsanix.myPelsanix.R
import text.value.TextHolder

class ScanTutorialViewModel(
	private val preferences: AppPreferences
) : BaseViewModel() {

    val finishEvent: SingleEventLiveData<Nothing> = SingleEventLiveData()

    val tutorialInfo1 = TextHolder.fromResId(R.string.scan_scan_tutorial_info1)
    val tutorialInfo2 = TextHolder.fromResId(R.string.scan_scan_tutorial_info2)
    val tutorialInfo3 = TextHolder.fromResId(R.string.scan_scan_tutorial_info3)
    val tutorialInfo4 = TextHolder.fromResId(R.string.scan_scan_tutorial_info4)
    val tutorialInfo5 = TextHolder.fromResId(R.string.scan_scan_tutorial_info5)

    fun finishTutorial() {
        finishEvent.clearValue()
    }

	/**
	 * Returns the negation of isScanTutorial: setShouldShowTutorial(false) stores true, after
	 * which this returns false.
	 */
	fun shouldShowTutorial(): Boolean {
		return !preferences.isScanTutorial
	}

	fun setShouldShowTutorial(show: Boolean) {
		preferences.isScanTutorial = !show
	}
}
