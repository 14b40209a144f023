/*
 * Validates a nullable Boolean flag, failing with the required message when the field is required
 * and the flag is false.
 */
package app.validation

import android.content.Context
import ch.pelsanix.myPelsanix.R

open class RequiredValidator(
    private val context: Context,
    private val required: Boolean,
) : Validator<Boolean?> {

    override fun validate(value: Boolean?): ValidationResult {
         // Only false fails; null passes even when required is true.
         if (required && value == false) {
             return ValidationResult(
                 false,
                 context.getString(R.string.general_form_erforderlich)
             )
         }

         return ValidationResult(true)
    }
}
