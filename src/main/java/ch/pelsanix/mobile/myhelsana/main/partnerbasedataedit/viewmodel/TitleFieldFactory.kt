/*
 * Builds the title spinner field for the base-data edit form, offering only the titles returned by
 * Title.getStandardTitles, labelled through TextFormatter with the captured context, validated by
 * the caller's validator and shown without a hint.
 */
package ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.validation.Validator
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Title
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.SpinnerFormField
import ch.pelsanix.myPelsanix.R

class TitleFieldFactory {
    fun createTitleField(context: Context, validator: Validator<Title>): SpinnerFormField<Title> {
        // toList hands SpinnerFormField a List in whatever order getStandardTitles yields.
        val titleValues = Title.getStandardTitles().toList()

        return SpinnerFormField(
            label = MutableLiveData(StringResourceLabel(R.string.personal_data_titel)),
            items = titleValues,
            toStringMapper = { title: Title -> TextFormatter.titleLabel(context, title) },
            validator = validator,
            hint = null
        )
    }
}
