/*
 * Validates phone text by running the base required and 30-character checks. Non-blank text is
 * then parsed with TextFormatter and checked with libphonenumber's PhoneNumberUtil.
 */
package app.validation

import android.content.Context
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneValidator(
    context: Context,
    required: Boolean,
) : TextFieldValidator(context, required, 30) {

    override fun validate(value: CharSequence?): ValidationResult {
        val result = super.validate(value)
        // A null value that passed the base check is an empty optional field and is accepted.
        if (!result.ok || value == null) {
            return result
        }

        return if (value.isNotBlank() && !isValidPhone(value)) {
            ValidationResult(
                false,
                context.getString(R.string.contact_validation_error_phone)
            )
        } else {
            ValidationResult(true)
        }
    }

    /**
     * Returns false when parsing yields null, so unparseable text gets the phone error. Otherwise
     * the parsed number's validity decides.
     */
    private fun isValidPhone(value: CharSequence): Boolean {
        val phone = TextFormatter.parsePhoneNumber(value)
        return if (phone != null) {
            val util = PhoneNumberUtil.getInstance()
            util.isValidNumber(phone)
        } else {
            false
        }
    }
}
