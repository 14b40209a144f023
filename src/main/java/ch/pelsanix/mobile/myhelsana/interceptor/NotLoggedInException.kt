/*
 * Raised by SessionExpiryInterceptor when a request starts without a logged-in session.
 */
package ch.pelsanix.mobile.myhelsana.interceptor

class NotLoggedInException(message: String) : Exception(message)
