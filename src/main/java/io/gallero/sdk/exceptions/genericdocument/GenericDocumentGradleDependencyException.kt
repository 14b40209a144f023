package io.gallero.sdk.exceptions.genericdocument

import io.gallero.sdk.exceptions.base.GradleDependencyException

/**
 * Thrown when the generic document recognizer assets are not on the class path.
 */
class GenericDocumentGradleDependencyException : GradleDependencyException("generic document recognizer assets", "sdk-generic-document-assets")
