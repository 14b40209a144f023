// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), a Google crash
// reporting service that is not rebuilt here: recorded exceptions are sent nowhere.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    fun recordException(throwable: Throwable) {}

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
