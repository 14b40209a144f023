/*
 * Contract for all validators shown here.
 */
package app.validation

/**
 * The in variance lets a Validator<CharSequence?> be used where a Validator<String> is expected.
 */
interface Validator<in Model> {

    fun validate(value: Model): ValidationResult
}
