/*
 * Serializable error value carrying a user-facing message, the optional cause, its ErrorType,
 * extra detail and an optional icon resource.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import java.io.Serializable

data class AppError(
    val message: String,
    val throwable: Throwable? = null,
    val type: ErrorType = ErrorType.UNKNOWN,
    val detail: String? = null,
    val iconResId: Int? = null
) : Serializable {

    override fun toString(): String =
        "Error(message=$message, throwable=$throwable, type=$type, detail=$detail, iconResId=$iconResId)"
}
