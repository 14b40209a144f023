/*
 * Fails with the required message when the value equals a configured "unset" value, which defaults
 * to null.
 */
package app.validation

import android.content.Context
import ch.pelsanix.myPelsanix.R

class NullValueValidator<Model>(
    private val context: Context,
    private val nullValue: Model? = null,
) : Validator<Model> {

    override fun validate(value: Model): ValidationResult {
        // Compared with equals, so with the default null any non-null value passes.
        return if (value != nullValue) {
            ValidationResult(true)
        } else {
            ValidationResult(
                false,
                context.getString(R.string.general_form_erforderlich)
            )
        }
    }
}
