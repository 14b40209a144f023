package io.gallero.sdk.exceptions.dc

import io.gallero.sdk.exceptions.base.GradleDependencyException

/**
 * Thrown when the disability certificate recognizer assets are not on the class path.
 */
class DCGradleDependencyException : GradleDependencyException("disability certificate recognizer assets", "sdk-dc-assets")
