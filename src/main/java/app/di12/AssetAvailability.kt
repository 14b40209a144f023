/*
 * Detects, during class initialisation, which optional asset classes are on the classpath and
 * turns a missing one into a typed exception. The companion probes each class name with
 * Class.forName once and keeps the answer in a private flag. Each AssetDependency object pairs one
 * of those flags with a factory for its GradleDependencyException, and requireAvailable reads the
 * flag and throws from the factory. The flags are vals, so their results stay fixed for the life
 * of the class.
 */
package app.di12

import io.gallero.sdk.exceptions.barcode.BarcodeGradleDependencyException
import io.gallero.sdk.exceptions.base.GradleDependencyException
import io.gallero.sdk.exceptions.blurestimator.BlurEstimatorGradleDependencyException
import io.gallero.sdk.exceptions.dc.DCGradleDependencyException
import io.gallero.sdk.exceptions.document.DocumentDetectorGradleDependencyException
import io.gallero.sdk.exceptions.ehic.EhicGradleDependencyException
import io.gallero.sdk.exceptions.genericdocument.GenericDocumentGradleDependencyException
import io.gallero.sdk.exceptions.generictext.TextRecognizerGradleDependencyException
import io.gallero.sdk.exceptions.licenseplate.LicensePlateGradleDependencyException
import io.gallero.sdk.exceptions.ocr.CommonOCRGradleDependencyException

class AssetAvailability {

    // Each asset check runs once, when the class is loaded
    companion object {
        /**
         * These three are constant true and are not tied to any asset class, so their getters
         * below always return true.
         */
        private val isAlwaysEnabledFirst = true
        internal val isAlwaysEnabledSecond = true
        internal val isAlwaysEnabledThird = true

        /**
         * Class.forName both loads and initialises the named class, and only
         * ClassNotFoundException maps to false. Any other error raised while loading or
         * initialising that class propagates out of the companion's initialisation.
         */
        private val isBarcodeAssetsAvailable = try {
            Class.forName("io.gallero.sdk.BarcodeScannerAssets")
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        private val isMlPelleVioAvailable =
            try {
                Class.forName("io.gallero.sdk.MlPelleVioAssets")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val isIdCardAssetsAvailable =
            try {
                Class.forName("io.gallero.sdk.IdCardAssets")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val isEhicAssetsAvailable =
            try {
                Class.forName("io.gallero.sdk.EhicAssets")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val isGenericDocumentAvailable =
            try {
                Class.forName("io.gallero.sdk.GenericDocumentAssets")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val isGenericTextAvailable =
            try {
                Class.forName("io.gallero.sdk.GenericTextAssets")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val isCommonOcrAvailable =
            try {
                Class.forName("io.gallero.sdk.CommonOcrAssets")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val isLicensePlateAvailable =
            try {
                Class.forName("io.gallero.sdk.LicensePlateAssets")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val isDcAssetsAvailable =
            try {
                Class.forName("io.gallero.sdk.DCAssets")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private val isBlurEstimatorAssetsAvailable =
            try {
                Class.forName("io.gallero.sdk.BlurEstimatorAssets")
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        /**
         * Public accessors for the constant flags; the asset flags themselves are private and can
         * be reached from outside only through requireAvailable.
         */
        fun isAlwaysEnabledFirst(): Boolean = isAlwaysEnabledFirst
        fun isAlwaysEnabledSecond(): Boolean = isAlwaysEnabledSecond
        fun isAlwaysEnabledThird(): Boolean = isAlwaysEnabledThird

        /**
         * Throws a new exception built by the dependency's factory when its flag is false, and
         * otherwise returns with no effect. Example: with io.gallero.sdk.EhicAssets absent,
         * isEhicAssetsAvailable is false, so requireAvailable(EhicDependency) throws
         * EhicGradleDependencyException.
         */
        fun requireAvailable(dependency: AssetDependency) {
            if (!dependency.availabilityCheck()) {
                throw dependency.exceptionFactory()
            }
        }
    }

    /**
     * Both members are lambdas, so the private companion flag is read, and the exception created,
     * only when requireAvailable calls them. Every subclass is an object, so there is one instance
     * per dependency.
     */
    sealed class AssetDependency(
        val exceptionFactory: () -> GradleDependencyException,
        val availabilityCheck: () -> Boolean
    ) {
        object BarcodeDependency : AssetDependency(
            exceptionFactory = { BarcodeGradleDependencyException() },
            availabilityCheck = { isBarcodeAssetsAvailable }
        )

        object LicensePlateDependency : AssetDependency(
            exceptionFactory = { LicensePlateGradleDependencyException() },
            availabilityCheck = { isLicensePlateAvailable }
        )

        object CommonOcrDependency : AssetDependency(
            exceptionFactory = { CommonOCRGradleDependencyException() },
            availabilityCheck = { isCommonOcrAvailable }
        )

        object GenericTextDependency : AssetDependency(
            exceptionFactory = { TextRecognizerGradleDependencyException() },
            availabilityCheck = { isGenericTextAvailable }
        )

        object GenericDocumentDependency : AssetDependency(
            exceptionFactory = { GenericDocumentGradleDependencyException() },
            availabilityCheck = { isGenericDocumentAvailable }
        )

        /**
         * This check reads the MlPelleVio asset flag; no class is probed under a document detector
         * name.
         */
        object DocumentDetectorDependency : AssetDependency(
            exceptionFactory = { DocumentDetectorGradleDependencyException() },
            availabilityCheck = { isMlPelleVioAvailable }
        )

        object DcDependency : AssetDependency(
            exceptionFactory = { DCGradleDependencyException() },
            availabilityCheck = { isDcAssetsAvailable }
        )

        object EhicDependency : AssetDependency(
            exceptionFactory = { EhicGradleDependencyException() },
            availabilityCheck = { isEhicAssetsAvailable }
        )

        object BlurEstimatorDependency : AssetDependency(
            exceptionFactory = { BlurEstimatorGradleDependencyException() },
            availabilityCheck = { isBlurEstimatorAssetsAvailable }
        )
    }
}
