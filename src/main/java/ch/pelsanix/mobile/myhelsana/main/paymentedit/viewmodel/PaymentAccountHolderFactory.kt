/*
 * Builds the radio-group field for choosing a payment account holder from caller-supplied options
 * and validator, adding a fixed label and placeholder from string resources.
 */
package ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.payer.AccountHolderView
import app.validation.Validator
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioButtonFormField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioGroupFormField
import ch.pelsanix.myPelsanix.R

class PaymentAccountHolderFactory {
    fun createAccountHolderField(
        context: Context,
        accountHolders: List<RadioButtonFormField<AccountHolderView>>,
        validator: Validator<AccountHolderView>
    ): RadioGroupFormField<AccountHolderView> {
        // The placeholder is resolved once through the context, so it stays in the language active
        // at creation time.
        return RadioGroupFormField(
            MutableLiveData(StringResourceLabel(R.string.payment_kontoinhaber)),
            accountHolders,
            validator,
            context.getString(R.string.general_form_bitte_waehlen)
        )
    }
}
