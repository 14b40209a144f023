/*
 * Error categories AppErrorMapper uses to choose message, icon and reporting.
 */
package ch.pelsanix.mobile.myhelsana.helpers

enum class ErrorType {
    NETWORK,
    BACKEND,
    NOT_LOGGED_IN,
    PASSWORD_PROTECTED_PDF_UNSUPPORTED,
    UNKNOWN
}
