/*
 * Carries one validation outcome and, on failure, a message.
 */
package app.validation

data class ValidationResult(
    val ok: Boolean,
    val message: String? = null,
) {
    /**
     * Alias that returns ok.
     */
    val isValid: Boolean get() = ok
}
