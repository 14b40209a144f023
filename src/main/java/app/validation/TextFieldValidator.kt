/*
 * Base validator that the email, IBAN and phone validators extend. It checks presence when
 * required, then a maximum length.
 */
package app.validation

import android.content.Context
import ch.pelsanix.myPelsanix.R

open class TextFieldValidator(
    val context: Context,
    var required: Boolean,
    private val maxLength: Int,
) : Validator<CharSequence?> {

    override fun validate(value: CharSequence?): ValidationResult {
        if (required && value.isNullOrBlank()) {
            return ValidationResult(
                false,
                context.getString(R.string.general_form_erforderlich)
            )
        }

        // Null counts as length 0. For example, with maxLength 30 a 31-character value fails and
        // 30 is formatted into the message.
        val length = value?.length ?: 0
        if (length > maxLength) {
            return ValidationResult(
                false,
                context.getString(R.string.general_form_validation_error_maxLength, maxLength)
            )
        }

        return ValidationResult(true)
    }
}
