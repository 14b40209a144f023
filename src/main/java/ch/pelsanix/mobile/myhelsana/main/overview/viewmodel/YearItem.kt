/*
 * Navigation item for one year in the cost-share year switcher. Its id and title are both the
 * year. Every item built by YearListViewModel shares the same selectedYear LiveData, so the parent
 * NavigationItem can mark which year is active.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.main.shared.NavigationItem

class YearItem(
    private val year: Int,
    private val activeNavigationItem: MutableLiveData<Int>
) : NavigationItem<Int>(year, activeNavigationItem) {

    override fun getItemId(): Int = year

    override fun getTitle(context: Context): String = year.toString()

    /**
     * Two items are equal only if they have the same year and refer to the same selection
     * LiveData. LiveData does not override equals, so that part compares identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YearItem) return false

        if (year != other.year) return false
        if (activeNavigationItem != other.activeNavigationItem) return false

        return true
    }

    /**
     * Follows the same fields as equals. Example: year 2023 gives 31 * 2023 + the LiveData's
     * identity hash, so equal items always hash alike.
     */
    override fun hashCode(): Int {
        var result = year
        result = 31 * result + activeNavigationItem.hashCode()
        return result
    }

    override fun toString(): String {
        return "KobeButtonSwitcherModel(year=$year, activeNavigationItem=$activeNavigationItem)"
    }

}
