/*
 * Wraps the given KeyHolder in a license plate camera view model and returns it as a plain
 * ViewModel.
 */
package app.injection

import androidx.lifecycle.ViewModel
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerCameraViewModel
import keys.KeyHolder

class LicensePlateModule {

    fun createLicensePlateViewModel(licensePlateScanner: KeyHolder): ViewModel =
        LicensePlateScannerCameraViewModel(licensePlateScanner)
}
