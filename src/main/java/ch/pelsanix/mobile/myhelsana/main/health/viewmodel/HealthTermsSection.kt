/*
 * Wraps one title and message pair from the health terms so that opening it pushes a
 * ClarificationSectionFragment for that pair onto the shared stacked event.
 */
package ch.pelsanix.mobile.myhelsana.main.health.viewmodel

import androidx.fragment.app.Fragment
import ch.pelsanix.mobile.myhelsana.StackedLiveData
import ch.pelsanix.mobile.myhelsana.main.health.view.ClarificationSectionFragment

class HealthTermsSection(
        val sectionTitle: String,
        private val sectionMessage: String,
        private val addFragmentEvent: StackedLiveData<Fragment>
) {
    fun openSection() = addFragmentEvent.setValue(ClarificationSectionFragment.newInstance(
        sectionTitle,
        sectionMessage
    ))
}
