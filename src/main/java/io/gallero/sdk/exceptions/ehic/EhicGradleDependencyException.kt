package io.gallero.sdk.exceptions.ehic

import io.gallero.sdk.exceptions.base.GradleDependencyException

/**
 * Thrown when the health insurance card recognizer assets are not on the class path.
 */
class EhicGradleDependencyException : GradleDependencyException("health insurance card recognizer assets", "sdk-ehic-assets")
