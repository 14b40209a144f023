package ch.pelsanix.mobile.myhelsana.main

import android.app.Activity

/** Keeps the activity out of screenshots unless the settings allow them (presentation mode). */
fun Activity.applySecureFlag() = AppSupport.applySecureFlag(this)
