/*
 * Exception that only wraps a cause; its message is the cause's toString().
 */
package ch.pelsanix.mobile.myhelsana.domain.usecase.appconfig

class InvalidAppConfigException(cause: Throwable) : Exception(cause)
