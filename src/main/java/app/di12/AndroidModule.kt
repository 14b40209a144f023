/*
 * Hands out Android application objects; each getter looks the value up again on every read, and
 * nothing is cached here.
 */
package app.di12

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.preference.PreferenceManager

class AndroidModule(val application: Application) {
    val context: Context get() = application

    val assets: AssetManager get() = application.assets

    val sharedPreferences: SharedPreferences get() = PreferenceManager.getDefaultSharedPreferences(application)
}
