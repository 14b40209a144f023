/*
 * Receives license errors as integer codes and handles them on the main thread. The codes become
 * LicenseStatusCode and DetectionFeature values, the optional listener is told, and the status is
 * logged. A second error line names the feature unless it is NoSdkFeature.
 */
package io.gallero.sdk

import android.os.Handler
import android.os.Looper
import io.gallero.sap.SDKLicenseErrorHandler
import io.gallero.sdk.util.log.Logger
import license.DetectionFeature
import license.LicenseListener
import license.LicenseStatusCode

class LicenseStatusHandler(private val listener: LicenseListener?, private val logger: Logger) : SDKLicenseErrorHandler {
    private val mainHandler = Handler(Looper.getMainLooper())
    override fun handle(statusCode: Int, featureCode: Int, errorMessage: String) {
        // Posting lets callers on any thread return at once, while the listener always runs on the
        // main thread.
        mainHandler.post {
            val status = LicenseStatusCode.Companion.fromCode(statusCode)
            val feature = DetectionFeature.Companion.fromCode(featureCode)
            listener?.onLicenseStatusChanged(status, feature, errorMessage)
            logger.error("GalleroSDK", "license status:" + status.name + " message:" + errorMessage)
            if (feature != DetectionFeature.NoSdkFeature) {
                logger.error("GalleroSDK", "feature not available:" + feature.name)
            }
        }
    }
}
