/*
 * Error for license failures, with a default message when none is given.
 */
package io.gallero.sdk

class LicenseException(private val errorMessage: String? = null) : Error(errorMessage ?: "License is not valid or feature not available")
