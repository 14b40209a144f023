package io.gallero.sdk.exceptions.blurestimator

import io.gallero.sdk.exceptions.base.GradleDependencyException

/**
 * Thrown when the blur estimator assets are not on the class path.
 */
class BlurEstimatorGradleDependencyException : GradleDependencyException("blur estimator assets", "sdk-blur-estimator-assets")
