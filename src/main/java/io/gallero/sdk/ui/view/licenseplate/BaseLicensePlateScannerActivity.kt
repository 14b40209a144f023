/*
 * Hosts a license plate scanner fragment inside an activity and returns the confirmed plate result
 * to the caller. On first creation it builds a configuration map from the intent, asks the
 * subclass for a fragment built from that map and adds it under a fixed tag; after recreation it
 * finds the existing fragment by that tag instead. Permission results go on to that fragment, and
 * the dialog callbacks either hand back the result and finish, or reset the scanner. setupContent
 * must run before any callback, since every one of them reads the lateinit fragment.
 */
package io.gallero.sdk.ui.view.licenseplate

import android.content.Intent
import android.os.Bundle
import app.licenseplate.dialog.LicensePlateDialogListener
import io.gallero.sdk.ui.view.base.BaseUiActivity
import io.gallero.sdk.ui.view.licenseplate.configuration.ConfigurationKey
import java.io.Serializable
import ch.pelsanix.myPelsanix.R
import licenseplate.LicensePlateResult

abstract class BaseLicensePlateScannerActivity : BaseUiActivity(), LicensePlateDialogListener {

    /**
     * Set on both branches of setupContent; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scannerFragment: BaseLicensePlateScannerFragment

    /**
     * Subclass hook that receives only the filtered configuration entries, or an empty map when
     * the intent carried none.
     */
    abstract fun createScannerFragment(scannerConfiguration: Map<String, Serializable>): BaseLicensePlateScannerFragment

    override fun setupContent(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gallero_sdk_license_plate_activity)

        // A saved state means the fragment manager already restored the fragment, so it is fetched
        // by the same tag rather than added twice; the cast throws if no fragment with that tag is
        // present.
        when {
            savedInstanceState == null -> {
                var scannerConfiguration: MutableMap<String, Serializable> = mutableMapOf()
                intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
                    HashMap<String, Serializable>().apply {
                        // Only keys listed in ConfigurationKey with a non-null value are copied,
                        // so unknown bundle entries are dropped silently.
                        ConfigurationKey.values()
                            .filter { key -> bundle.containsKey(key.key) }
                            .forEach { key ->
                                bundle.getSerializable(key.key)?.let { serializable ->
                                    put(key.key, serializable)
                                }
                            }
                    }.also { customMap ->
                        scannerConfiguration = customMap
                    }
                }

                createScannerFragment(scannerConfiguration).also { scannerFragment = it }.let {
                    addFragment(R.id.gallero_sdk_license_plate_container, it, "LicensePlateFragmentTAG")
                }
            }

            else -> scannerFragment = supportFragmentManager
                .findFragmentByTag("LicensePlateFragmentTAG") as BaseLicensePlateScannerFragment
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the fragment can react to the camera permission result as well.
        scannerFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun createResultIntent(result: LicensePlateResult) = Intent().apply {
        // Callers read the result from this extra key.
        putExtra("rtuResult", result)
    }

    override fun onConfirm(result: LicensePlateResult) {
        val intent = createResultIntent(result)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onRetry() {
        // Dismissing with retry keeps the activity open and restarts scanning in the same
        // fragment.
        scannerFragment.resetScanner()
    }
}
