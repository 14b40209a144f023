package io.gallero.sdk.exceptions.generictext

import io.gallero.sdk.exceptions.base.GradleDependencyException

/**
 * Thrown when the generic text recognizer assets are not on the class path.
 */
class TextRecognizerGradleDependencyException : GradleDependencyException("generic text recognizer assets", "sdk-generictext-assets")
