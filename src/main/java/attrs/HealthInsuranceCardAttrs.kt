package attrs

import ch.pelsanix.myPelsanix.R

/**
 * The theme attributes that name the health insurance card screen's detection status texts.
 */
object HealthInsuranceCardAttrs {
    val failedDetection = R.attr.hicFailedDetectionText
    val incompleteValidation = R.attr.hicIncompleteValidationText
    val success = R.attr.hicSuccessText
    val defaultText = R.attr.hicDefaultText
}
