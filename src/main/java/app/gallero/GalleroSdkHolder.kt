/*
 * Builds and holds one process-wide SapManager, initialized with a license key read from default
 * shared preferences or, when no key is stored there, from the app manifest's meta-data.
 * initialize must run before getSapManager, which throws IllegalStateException until then. Both
 * methods are synchronized on this object, so the field is read and written under one lock. Each
 * initialize call creates a new manager and replaces the held one.
 */
package app.gallero

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.preference.PreferenceManager
import io.gallero.sap.SapManager
import io.gallero.sdk.util.log.Logger
import logging.LoggerFactory

object GalleroSdkHolder {

    private var sapManager: SapManager? = null

    private fun createSapManager(context: Context): SapManager {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)

        val manager = SapManager()

        // The key stays null when neither source holds it or the package lookup fails. A stored
        // preference wins over the manifest even when its value is empty.
        var keyS: String? = null
        if (prefs.contains("GALLERO_SDK_LICENSE_KEY")) {
            keyS = prefs.getString("GALLERO_SDK_LICENSE_KEY", "")
        } else {
            // load key from AndroidManifest
            var bundle: Bundle? = null
            try {
                bundle = context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                ).metaData
            } catch (e: PackageManager.NameNotFoundException) {
            }

            if (bundle != null && bundle.containsKey("GALLERO_SDK_LICENSE_KEY")) {
                keyS = bundle.getString("GALLERO_SDK_LICENSE_KEY")
            }
        }

        val logger : Logger = LoggerFactory.getLogger()
        logger.error("Gallero licensing", "Application ID: "+context.packageName)
        logger.error("Gallero licensing", "License: ${if (keyS.isNullOrEmpty()) "not set" else "set"}")
        manager.initialize(context, keyS)
        return manager
    }

    @JvmStatic
    @Synchronized
    fun getSapManager(): SapManager {
        return sapManager ?: run {
            val sapManagerError = IllegalStateException(
                "Gallero SDK is not initialized. Please use GalleroSDKInitializer.class for the first SDK initialization."
            )
            throw sapManagerError
        }
    }

    @JvmStatic
    @Synchronized
    fun initialize(context: Context) {
        // The application context is used so the held manager is not tied to a shorter-lived
        // context.
        val appContext = context.applicationContext
        sapManager = createSapManager(appContext)
    }
}
