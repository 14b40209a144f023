/*
 * Provides a spinner field for choosing a country from a given list. Each entry is labeled by
 * TextFormatter from its code, not from its stored displayName.
 */
package ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.SpinnerFormField
import ch.pelsanix.myPelsanix.R
import app.log.AppLog

class CountryFormField(countries: List<Country>) : SpinnerFormField<Country>(
    MutableLiveData(StringResourceLabel(R.string.address_land)),
    countries,
    { country -> TextFormatter.countryDisplayName(country.code) }
) {
    fun selectCountryByCode(landCode: String?) {
        // only a unique match is selected
        val country = getItems().singleOrNull { it.code == landCode }

        // The log is written either way; a miss prints null for the country.
        AppLog.log("Found country $country for land $landCode")

        if (country != null) {
            selectItem(country)
        }
    }
}
