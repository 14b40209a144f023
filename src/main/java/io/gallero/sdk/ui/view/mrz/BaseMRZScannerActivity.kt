/*
 * Builds the scanner screen by placing a camera fragment in the layout's fragment container, and
 * forwards permission results to that fragment. On a fresh start it reads the optional
 * "CUSTOM_CONFIGURATION" bundle extra, keeps only the entries whose keys match a UiConfigKey, and
 * passes that map to the subclass's createScannerFragment. After a recreation it looks the
 * existing fragment up by its tag instead of adding a new one.
 */
package io.gallero.sdk.ui.view.mrz

import android.os.Bundle
import io.gallero.sdk.ui.view.base.BaseUiActivity
import java.io.Serializable
import uiconfig.UiConfigKey
import ch.pelsanix.myPelsanix.R

abstract class BaseMRZScannerActivity: BaseUiActivity() {

    /**
     * Lateinit and set on both branches of setupContent; onRequestPermissionsResult throws if it
     * arrives before then.
     */
    private lateinit var mrzCameraFragment: BaseMRZCameraFragment

    override fun setupContent(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mrz_scanner_activity)

        // A saved state means the fragment manager has already restored the fragment, so adding
        // another one here would stack a second scanner under the same tag.
        if (savedInstanceState == null) {
            // Create the scanner Fragment:
            var uiConfigs: Map<String, Serializable> = mutableMapOf()
            // Without this extra the map stays empty. With extras holding one known key and one
            // unknown key, the result has a single entry, because null serializables are also
            // dropped.
            intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { extras ->
                uiConfigs = UiConfigKey.values()
                    .filter { extras.containsKey(it.key) }
                    .mapNotNull { uiConfigKey ->
                        extras.getSerializable(uiConfigKey.key)?.let {
                            return@mapNotNull uiConfigKey.key to it
                        }
                    }.toMap(HashMap<String, Serializable>())
            }
            mrzCameraFragment = createScannerFragment(uiConfigs)
            addFragment(R.id.fragmentContainer, mrzCameraFragment, "MRZCameraFragmentTAG")
        } else {
            // Fragment already created, find it by his TAG:
            mrzCameraFragment = supportFragmentManager
                .findFragmentByTag("MRZCameraFragmentTAG") as BaseMRZCameraFragment
        }
    }

    abstract fun createScannerFragment(scannerConfiguration: Map<String, Serializable>): BaseMRZCameraFragment

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so that the fragment can react to the outcome of the camera permission
        // request.
        mrzCameraFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
