/*
 * Forwards a caught throwable to Firebase Crashlytics as a non-fatal report.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashReporter {
    fun recordException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
