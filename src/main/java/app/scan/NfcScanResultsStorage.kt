/*
 * Locates the folder for NFC passport scan results, evaluated on every access of scanResultsDir.
 * The custom path preference wins when SdkFiles accepts it; otherwise the folder lives under the
 * gallero-sdk SDK directory.
 */
package app.scan

import android.app.Application
import android.preference.PreferenceManager
import app.files.SdkFiles
import java.io.File

class NfcScanResultsStorage(private val application: Application) {

    companion object {
        private const val SCAN_RESULTS = "nfc_passport_scan_results"
    }

    val scanResultsDir: File
        get() {

            val prefs = PreferenceManager.getDefaultSharedPreferences(application)

            val customPath = prefs.getString(
                    "CUSTOM_SDK_FILES_PATH",
                    ""
            )


            // The order is the reverse of BarcodeStorage, but the outcome matches: custom path
            // first, default as fallback.
            if (SdkFiles.isCustomPathSet(customPath)) {
                return SdkFiles.getFile(customPath, SCAN_RESULTS)
            }

            val rootDir = SdkFiles.getSdkDirectory(
                application,
                "gallero-sdk"
            )
            return SdkFiles.getFile(rootDir.path, SCAN_RESULTS)

        }

}
