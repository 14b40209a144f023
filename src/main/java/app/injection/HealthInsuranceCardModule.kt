/*
 * Builds the health insurance card camera view model from a scanner and returns it typed as the
 * plain ViewModel base class.
 */
package app.injection

import androidx.lifecycle.ViewModel
import healthcard.HealthInsuranceCardScanner
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraViewModel

class HealthInsuranceCardModule {

    fun createHealthInsuranceCardViewModel(
        healthInsuranceCardScanner: HealthInsuranceCardScanner
    ): ViewModel =
        HealthInsuranceCardCameraViewModel(
            healthInsuranceCardScanner
        )
}
