/*
 * Creates a country field from every ISO country code that java.util.Locale knows. Each entry is
 * named in the default locale's language and sorted by that name.
 */
package ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel

import java.util.Locale

class CountryListProvider {
    fun createCountryField(): CountryFormField {
        return CountryFormField(buildCountries())
    }

    private fun buildCountries(): List<Country> {
        return Locale.getISOCountries()
            .map { countryCode ->
                val countryLocale = Locale("", countryCode)

                Country(code = countryCode, displayName = countryLocale.displayCountry)
            }.sortedWith(Comparator { first, second -> compareValues(first.displayName, second.displayName) })
    }
}
