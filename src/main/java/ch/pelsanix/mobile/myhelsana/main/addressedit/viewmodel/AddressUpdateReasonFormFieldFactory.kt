/*
 * Builds the spinner field where the user picks the reason for an address change. Every
 * AddressUpdateReasonType value except UNKNOWN becomes an item, in enum declaration order. Each
 * item is labeled through TextFormatter with the given context, and the field shows the shared
 * choose-hint string until a value is picked.
 */
package ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.AddressUpdateReasonType
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.SpinnerFormField
import ch.pelsanix.myPelsanix.R
import app.validation.Validator

class AddressUpdateReasonFormFieldFactory {
    fun createAddressUpdateReasonField(
        context: Context,
        validator: Validator<AddressUpdateReasonType>
    ): SpinnerFormField<AddressUpdateReasonType> {
        val items = AddressUpdateReasonType.values().toMutableList()
        // UNKNOWN is removed so it can never be chosen; enum constants are unique, so one remove
        // is enough.
        items.remove(AddressUpdateReasonType.UNKNOWN)

        val label = StringResourceLabel(R.string.address_aenderungsgrund_titel)

        return SpinnerFormField(
            label = MutableLiveData(label),
            items = items,
            toStringMapper = { TextFormatter.addressUpdateReasonLabel(context, it) },
            validator = validator,
            hint = context.getString(R.string.general_form_bitte_waehlen)
        )
    }
}
