/*
 * Holds the sorted list of years and the selected year for the cost-share screen. yearItems turns
 * each posted year list into YearItem objects that share selectedYear.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import ch.pelsanix.mobile.myhelsana.util.YearRange

class YearListViewModel {

    private val years = MutableLiveData<List<Int>>()

    val selectedYear = MutableLiveData<Int>()

    val yearItems: LiveData<List<YearItem>> =
        Transformations.map(years) { it.map { year -> YearItem(year, selectedYear) } }

    fun setYears(years: List<Int>) {
        val sorted = ArrayList(years)
        sorted.sort()
        // Example: setYears([2023, 2021, 2022]) posts [2021, 2022, 2023], and calling it again
        // with the same years returns early here. The check reads years.value, so a list posted
        // but not yet delivered is not yet seen.
        if (sorted == this.years.value) {
            return
        }
        this.years.postValue(sorted)
        if (selectedYear.value == null) {
            // Selects a year only the first time. The earliest year is chosen, or
            // YearRange.currentYear when the list is empty. A later year list keeps the old
            // selection even if that year is missing.
            selectedYear.postValue(sorted.firstOrNull() ?: YearRange.currentYear)
        }
    }

}
