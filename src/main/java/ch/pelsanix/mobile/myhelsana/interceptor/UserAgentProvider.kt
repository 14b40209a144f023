/*
 * Builds a user-agent from fixed app identifiers plus the device's Android release, manufacturer
 * and model.
 */
package ch.pelsanix.mobile.myhelsana.interceptor

import android.os.Build

object UserAgentProvider {

    fun getUserAgent() = "exampleapp/2.9.3 (com.example.app; build:1217; " +
            "android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"
}
