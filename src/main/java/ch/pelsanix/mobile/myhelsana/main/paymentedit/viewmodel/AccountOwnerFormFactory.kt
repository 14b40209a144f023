/*
 * Builds the account-owner radio group for the payment edit form. It combines a fixed label, the
 * caller's options and validator, and a prompt text resolved from the given context, and keeps no
 * state of its own.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.validation.Validator
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioButtonFormField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioGroupFormField
import wizard.WizardStep

class AccountOwnerFormFactory {

    fun createAccountOwnerField(
        context: Context,
        accountOwner: List<RadioButtonFormField<WizardStep>>,
        validator: Validator<WizardStep>
    ): RadioGroupFormField<WizardStep> {
        // The label is wrapped in MutableLiveData for the field to observe, while the prompt
        // string is resolved once, at creation.
        return RadioGroupFormField(
            MutableLiveData(StringResourceLabel(R.string.payment_kontoinhaber)),
            accountOwner,
            validator,
            context.getString(R.string.general_form_bitte_waehlen)
        )
    }
}
