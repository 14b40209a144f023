/*
 * Unchecked exception that AppConfigValidator throws for each failed check.
 */
package ch.pelsanix.mobile.myhelsana.domain.model.appconfig

class AppConfigValidationException(message: String) : RuntimeException(message)
