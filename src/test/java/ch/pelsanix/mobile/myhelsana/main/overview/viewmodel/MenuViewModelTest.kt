/*
 * Expects MenuViewModel.loadMenu to throw IllegalStateException when it is given the overview's
 * item texts and icons together with a third array from the terms-and-conditions section, run
 * under Robolectric for real resources.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import ch.pelsanix.myPelsanix.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MenuViewModelTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test(expected = IllegalStateException::class)
    fun arraysOfDifferentLengthsAreRefused() {
        MenuViewModel(context).loadMenu(R.array.overview_items_strings, R.array.overview_items_icon, R.array.health_terms_conditions_section_1_title)
    }
}
