package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import android.os.Looper
import ch.pelsanix.myPelsanix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuViewModelTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun basicAccountMenuComesFromTheArraysAndReportsTheClickedItem() {
        val menu = MenuViewModel(context)
        menu.loadMenu(R.array.overview_items_strings, R.array.overview_items_icon, R.array.overview_items_id)

        val items = menu.items.value!!
        assertEquals(listOf(R.drawable.ic_overview_menu_scan, R.drawable.ic_overview_menu_full_version), items.map { it.iconResource })
        items[1].click()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.basic_account_menu_full_version, menu.itemClicks.value)
    }

    @Test(expected = IllegalStateException::class)
    fun arraysOfDifferentLengthsAreRefused() {
        MenuViewModel(context).loadMenu(R.array.overview_items_strings, R.array.overview_items_icon, R.array.health_terms_conditions_section_1_title)
    }
}
