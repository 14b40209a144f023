/*
 * Hosts a batch barcode camera fragment inside a scanning activity. On first creation it builds
 * the fragment from intent extras through the subclass's createCameraFragment and adds it under a
 * tag. After recreation it finds the restored fragment by that same tag. Back presses, permission
 * results and the keep-result-close event are then passed on to the fragment.
 */
package io.gallero.sdk.ui.view.barcode.batch

import android.os.Bundle
import app.barcode.BarcodeDataMapper
import config.CameraConfigKey
import io.gallero.sdk.ui.view.barcode.BarcodeScanActivityBase
import java.io.Serializable
import ch.pelsanix.myPelsanix.R.layout as LayoutIds
import ch.pelsanix.myPelsanix.R.id as ViewIds

abstract class BatchBarcodeActivity : BarcodeScanActivityBase() {

    protected companion object {

        /**
         * Intent extra key for a bundle of camera settings; only keys matching a CameraConfigKey
         * are read from it.
         */
        const val CUSTOM_CONFIGURATION = "CUSTOM_CONFIGURATION"
        const val FORMATTED_DATA_MAPPER = "FORMATTED_DATA_MAPPER"
    }

    /**
     * Set in both branches of setupContent, so it must not be read before setupContent has run.
     */
    private lateinit var barcodeCameraFragment: InternalBatchBarcodeCameraFragment

    override fun setupContent(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.sb_batch_barcode_scanner_activity)
        // A null state means first creation; on recreation the fragment manager has already
        // restored the fragment, and adding it again would give two copies.
        if (savedInstanceState == null) {
            // Bundle keys that match no CameraConfigKey are dropped, and a missing bundle yields
            // an empty map.
            val configuration: Map<String, Serializable> = intent.getBundleExtra(CUSTOM_CONFIGURATION)?.let { bundle ->
                val map = HashMap<String, Serializable>()
                CameraConfigKey.values()
                    .filter { bundle.containsKey(it.key) }
                    .forEach { map[it.key] = bundle.getSerializable(it.key)!! }
                map
            } ?: mutableMapOf()
            @Suppress("UNCHECKED_CAST")
            val formattedDataMapper = if (intent.hasExtra(FORMATTED_DATA_MAPPER)) {
                // The extra must hold a Class object; only the cast to Class is checked at
                // runtime, not its type argument.
                intent.getSerializableExtra(FORMATTED_DATA_MAPPER) as Class<out BarcodeDataMapper>
            } else {
                null
            }
            barcodeCameraFragment = createCameraFragment(configuration, formattedDataMapper)
            addFragment(
                ViewIds.barcodeFragmentContainer,
                barcodeCameraFragment,
                "BarcodeCameraFragmentTAG"
            )
        } else {
            // This tag must equal the one passed to addFragment above, or the lookup finds
            // nothing.
            barcodeCameraFragment =
                supportFragmentManager.findFragmentByTag("BarcodeCameraFragmentTAG") as InternalBatchBarcodeCameraFragment
        }
    }

    override fun onBackPressed() {
        // A true result means the fragment handled the press, so the activity is not closed.
        if (barcodeCameraFragment.collapseBottomSheet()) {
            return
        }
        super.onBackPressed()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        barcodeCameraFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onKeepResultClose() {
        super.onKeepResultClose()
        barcodeCameraFragment.retryFetch()
    }

    internal abstract fun createCameraFragment(
        configuration: Map<String, Serializable>,
        customMapper: Class<out BarcodeDataMapper>?
    ): InternalBatchBarcodeCameraFragment
}
