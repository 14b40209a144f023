/*
 * Builds the gender spinner field for the base-data edit form: every Gender value except Unknown
 * becomes a choice, shown through TextFormatter's localized label, with the caller's validator and
 * no hint.
 */
package ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.validation.Validator
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Gender
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.SpinnerFormField
import ch.pelsanix.myPelsanix.R

class GenderFieldFactory {
    fun createGenderField(context: Context, validator: Validator<Gender>): SpinnerFormField<Gender> {
        // values() returns a fresh array, so copying it into a mutable list lets Unknown be
        // removed without touching the enum itself.
        val genderValues = Gender.values().toMutableList()
        /* Remove unknown. */
        genderValues.remove(Gender.Unknown)

        return SpinnerFormField(
            label = MutableLiveData(StringResourceLabel(R.string.personal_data_geschlecht)),
            items = genderValues,
            toStringMapper = { gender: Gender -> TextFormatter.genderLabel(context, gender) },
            validator = validator,
            hint = null
        )
    }
}
