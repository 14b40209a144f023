/*
 * Validates email text by first running the base required and 300-character checks, then matching
 * non-blank input against a pattern.
 */
package app.validation

import android.content.Context
import ch.pelsanix.myPelsanix.R

class EmailValidator(
    context: Context,
    required: Boolean,
) : TextFieldValidator(context, required, 300) {

    override fun validate(value: CharSequence?): ValidationResult {
        val result = super.validate(value)
        // A base failure is returned unchanged. A null value that passed the base check is an
        // empty optional field and is accepted.
        if (!result.ok || value == null) {
            return result
        }

        return if (value.isNotBlank() && !value.matches(EMAIL_PATTERN)) {
            ValidationResult(
                false,
                context.getString(R.string.contact_validation_error_email)
            )
        } else {
            ValidationResult(true)
        }
    }

    companion object {
        private val EMAIL_PATTERN: Regex = Regex("^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}$", setOf(RegexOption.IGNORE_CASE))
    }
}
