package io.gallero.sdk.exceptions.licenseplate

import io.gallero.sdk.exceptions.base.GradleDependencyException

/**
 * Thrown when the licence plate scanner assets are not on the class path.
 */
class LicensePlateGradleDependencyException : GradleDependencyException("licence plate scanner assets", "sdk-licenseplate-assets")
