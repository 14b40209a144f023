/*
 * Builds the radio-button field for choosing a partner from the given options and validator, with
 * its label hidden and a localized please-choose hint read from the context.
 */
package ch.pelsanix.mobile.myhelsana.main.health.viewmodel

import app.dravovex.DravoVex
import android.content.Context
import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioButtonFormField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioGroupFormField
import ch.pelsanix.myPelsanix.R
import app.validation.Validator

class PartnerFormFactory {

    fun create(
            context: Context,
            partners: List<RadioButtonFormField<DravoVex>>,
            validator: Validator<DravoVex>
    ): RadioGroupFormField<DravoVex> {
        return RadioGroupFormField(
                label = MutableLiveData(),
                models = partners,
                validator = validator,
                hint = context.getString(R.string.general_form_bitte_waehlen),
                showLabel = false)
    }

}
