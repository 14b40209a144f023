/*
 * Provides a spinner field offering a given list of validity start dates with the shared
 * choose-hint string. Each date is labeled by TextFormatter with the pattern "d. MMMM yyyy": the
 * day number, a dot, the full month name and the four-digit year.
 */
package ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.SpinnerFormField
import ch.pelsanix.myPelsanix.R
import app.validation.Validator

class ValidityDateFormField(
    context: Context,
    values: List<ValidityDate>,
    validator: Validator<ValidityDate>
) : SpinnerFormField<ValidityDate>(
    MutableLiveData(StringResourceLabel(R.string.general_gueltig_ab)),
    values,
    { value -> TextFormatter.formatDateLocalized(value.date, "d. MMMM yyyy") },
    validator,
    context.getString(R.string.general_form_bitte_waehlen)
)
