// Stand-in for the scanning engine's native licence manager (the engine is not in the tree and no
// registry serves it). It holds no licence: no key is accepted, every feature check refuses and
// the status is never valid.
package io.gallero.sap

import android.content.Context
import license.DetectionFeature
import license.LicenseStatus
import license.LicenseStatusCode

class SapManager {
    private var errorHandler: SDKLicenseErrorHandler? = null

    var licenseStatus = LicenseStatus(LicenseStatusCode.NOT_SET, "No license key set")
        private set

    fun initialize(context: Context, licenseKey: String?) {
        if (!licenseKey.isNullOrEmpty()) {
            licenseStatus = LicenseStatus(LicenseStatusCode.INVALID, "License key is not valid")
        }
    }

    fun setLicenseErrorHandler(handler: SDKLicenseErrorHandler) {
        errorHandler = handler
    }

    fun isFeatureEnabled(feature: DetectionFeature): Boolean {
        errorHandler?.handle(licenseStatus.code.code, feature.ordinal, licenseStatus.statusMessage())
        return false
    }
}
