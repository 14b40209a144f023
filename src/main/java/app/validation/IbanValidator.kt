/*
 * Validates IBAN text in stages: the base required and 32-character checks, an IbanUtils validity
 * check, and optionally a Swiss-only check. The result is held in a var so a later stage can
 * replace it.
 */
package app.validation

import android.content.Context
import app.payer.IbanUtils
import ch.pelsanix.myPelsanix.R

class IbanValidator(
    context: Context,
    required: Boolean,
    private val acceptSwissIBANOnly: Boolean,
) : TextFieldValidator(context, required, 32) {

    override fun validate(value: CharSequence?): ValidationResult {
        var result = super.validate(value)
        if (!result.ok || value == null) {
            return result
        }

        val iban = IbanUtils(value.toString())
        if (value.isNotBlank() && !iban.isValid()) {
            result = ValidationResult(
                false,
                context.getString(R.string.payment_validation_error_iban)
            )
        }
        // Runs only if the general check passed, so a malformed IBAN reports the general error
        // rather than the Swiss-specific one.
        if (acceptSwissIBANOnly && result.ok && value.isNotBlank() && !iban.isSwiss()) {
            result = ValidationResult(
                false,
                context.getString(R.string.payment_validation_error_iban_ch)
            )
        }

        return result
    }
}
