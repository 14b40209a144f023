/*
 * Turns any throwable into an AppError for the UI: classify picks an ErrorType from the exception
 * class, and toAppError picks the localized message and icon for that type. Only UNKNOWN errors go
 * to the crash reporter, so expected network, backend and login failures are not recorded. Branch
 * order in classify matters: the socket exceptions are matched before the wider IOException, so a
 * timeout yields NETWORK rather than BACKEND, and MalformedURLException, also an IOException, is
 * forced to UNKNOWN.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import android.content.Context
import ch.pelsanix.mobile.myhelsana.interceptor.NotLoggedInException
import ch.pelsanix.mobile.traverson.HttpStatusException
import ch.pelsanix.myPelsanix.R
import java.io.IOException
import java.net.MalformedURLException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class AppErrorMapper(
    private val context: Context,
    private val crashReporter: CrashReporter
) {

    fun toAppError(throwable: Throwable): AppError {
        val type = classify(throwable)

        // Reporting happens before the message is built, so each unclassified throwable is
        // recorded once per call.
        if (type == ErrorType.UNKNOWN) {
            crashReporter.recordException(throwable)
        }

        // BACKEND, NOT_LOGGED_IN and UNKNOWN share the generic try-again message and error icon;
        // only the type field tells them apart.
        return when (type) {
            ErrorType.NETWORK -> AppError(
                message = context.getString(R.string.global_error_nointernet),
                throwable = throwable,
                type = type,
                iconResId = R.drawable.ic_offline
            )
            ErrorType.PASSWORD_PROTECTED_PDF_UNSUPPORTED -> AppError(
                message = context.getString(R.string.general_upload_error_password_protected_doc),
                throwable = throwable,
                type = type,
                iconResId = R.drawable.ic_error
            )
            else -> AppError(
                message = context.getString(R.string.global_error_technicalfailure_tryagain),
                throwable = throwable,
                type = type,
                iconResId = R.drawable.ic_error
            )
        }
    }

    // -- Private mapping --

    private fun classify(throwable: Throwable): ErrorType = when (throwable) {
        is UnknownHostException,
        is SocketTimeoutException,
        is SocketException -> ErrorType.NETWORK
        is MalformedURLException -> ErrorType.UNKNOWN
        is IOException,
        is HttpStatusException -> ErrorType.BACKEND
        is NotLoggedInException -> ErrorType.NOT_LOGGED_IN
        is PasswordProtectedPDFException -> ErrorType.PASSWORD_PROTECTED_PDF_UNSUPPORTED
        else -> ErrorType.UNKNOWN
    }
}
