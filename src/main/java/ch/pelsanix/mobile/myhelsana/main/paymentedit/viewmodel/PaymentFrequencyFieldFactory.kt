package ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.validation.Validator
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.SpinnerFormField
import ch.pelsanix.myPelsanix.R

/**
 * Builds a SpinnerFormField over the given frequencies, labelled with the
 * orders_zahlungsrhythmus_neu string and checked by the caller's validator. Each call creates a
 * new MutableLiveData to hold the label.
 */
class PaymentFrequencyFieldFactory {
    fun createFrequencyField(
        context: Context,
        items: List<PaymentFrequency>,
        validator: Validator<PaymentFrequency>
    ): SpinnerFormField<PaymentFrequency> {
        return SpinnerFormField(
            MutableLiveData(StringResourceLabel(R.string.orders_zahlungsrhythmus_neu)),
            items,
            {
                // Each frequency is shown as the text TextFormatter.paymentFrequencyLabel gives
                // for it, resolved with the same context.
                TextFormatter.paymentFrequencyLabel(context, it)
            },
            validator,
            context.getString(R.string.general_form_bitte_waehlen)
        )
    }
}
