/*
 * Builds the marital status spinner field for the base-data edit form, offering every
 * MaritalStatus except the two unknown entries, labelled through TextFormatter and checked by the
 * caller's validator.
 */
package ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.validation.Validator
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.MaritalStatus
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.SpinnerFormField
import ch.pelsanix.myPelsanix.R

class MaritalStatusFieldFactory {
    fun createMaritalStatusField(
        context: Context,
        validator: Validator<MaritalStatus>
    ): SpinnerFormField<MaritalStatus> {
        // Unknown and Zivilstandunbekannt are both dropped so only a concrete status can be
        // picked; the remaining entries keep the enum's declaration order.
        val maritalStatusValues = MaritalStatus.values()
            .filter { it != MaritalStatus.Unknown }
            .filter { it != MaritalStatus.Zivilstandunbekannt }
            .toList()


        // The hint reuses the label string, whereas the gender and title fields pass none.
        return SpinnerFormField(
            label = MutableLiveData(StringResourceLabel(R.string.personal_data_zivilstand)),
            items = maritalStatusValues,
            toStringMapper = { maritalStatus: MaritalStatus -> TextFormatter.maritalStatusLabel(context, maritalStatus) },
            validator = validator,
            hint = context.getString(R.string.personal_data_zivilstand)
        )
    }
}
