/*
 * Hosts a health insurance card camera fragment that subclasses create. On first creation it reads
 * the launching intent's configuration bundle, turns it into a map and passes that map to
 * createScannerFragment, then adds the fragment under a fixed tag. After recreation it finds the
 * same fragment by that tag instead. Permission results are forwarded to the fragment, so
 * setupContent must have run before any arrive, or the lateinit field throws.
 */
package io.gallero.sdk.ui.view.hic

import android.os.Bundle
import configuration.ConfigurationKey
import io.gallero.sdk.ui.view.base.BaseUiActivity
import ch.pelsanix.myPelsanix.R.layout as LayoutIds
import ch.pelsanix.myPelsanix.R.id as ViewIds
import java.io.Serializable

abstract class HealthInsuranceCardCameraActivity: BaseUiActivity() {

    private lateinit var cameraFragment: BaseHealthInsuranceCardCameraFragment

    abstract fun createScannerFragment(scannerConfiguration: Map<String, Serializable?>): BaseHealthInsuranceCardCameraFragment

    override fun setupContent(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.gallero_sdk_hic_camera_activity)
        // A null state means a fresh start. On recreation the fragment manager restores the
        // fragment itself, so adding it again would create a duplicate.
        if (savedInstanceState == null) {
            var scannerConfiguration: Map<String, Serializable?> = LinkedHashMap()
            val bundle = intent.getBundleExtra("CUSTOM_CONFIGURATION")
            if (bundle != null) {
                val extractedConfiguration = HashMap<String, Serializable?>()
                val configurationKeys = ArrayList(listOf(*ConfigurationKey.values()))
                // Only keys named by a ConfigurationKey entry are read. Entries whose value is
                // null are skipped, so the map holds no nulls even though its type allows them.
                // With no bundle, the map stays empty.
                configurationKeys.filter { bundle.containsKey(it.key) }.forEach { configurationKey ->
                    bundle.getSerializable(configurationKey.key)?.let {
                        extractedConfiguration[configurationKey.key] = it
                    }
                }
                scannerConfiguration = extractedConfiguration
            }
            cameraFragment = createScannerFragment(scannerConfiguration)
            // The same tag string must be used in the lookup below.
            addFragment(ViewIds.container, cameraFragment, "HealthInsuranceCardCameraFragmentTAG")
        } else {
            cameraFragment = supportFragmentManager.findFragmentByTag("HealthInsuranceCardCameraFragmentTAG")
                as BaseHealthInsuranceCardCameraFragment
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This call depends on cameraFragment having been set in setupContent.
        cameraFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
