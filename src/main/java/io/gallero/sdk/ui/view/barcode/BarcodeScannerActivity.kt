/*
 * Hosts the barcode camera fragment and supplies the app component. onCreate hands off to a
 * permission-checked path. setupContent then runs the base onCreate and inflates the layout. On a
 * fresh start it builds the fragment from the intent's configuration; after recreation it recovers
 * the fragment by tag. Permission results are forwarded to that fragment.
 */
package io.gallero.sdk.ui.view.barcode

import android.annotation.SuppressLint
import android.os.Bundle
import config.DefaultActivityConfig
import app.di6.AppComponent
import app.di6.AppComponent2
import app.util.holder.ValueHolder
import ch.pelsanix.myPelsanix.R
import io.gallero.sdk.GalleroSdkComponents
import io.gallero.sdk.ui.view.base.PermissionStatusProvider
import io.gallero.sdk.ui.view.barcode.configuration.ConfigurationKey
import java.io.Serializable

class BarcodeScannerActivity :
    BarcodeScanActivity(),
    ValueHolder<AppComponent2> {

    private lateinit var barcodeCameraFragment: BarcodeCameraFragment

    /**
     * Built once, on the first read of value.
     */
    private val componentHolder = lazy {
        AppComponent.builder()
            .setAppModule(GalleroSdkComponents(application).component)
            .build()
    }

    override fun setupContent(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_barcode_camera)
        // A null bundle means a fresh start; on recreation the fragment manager has already
        // restored the fragment, so adding another would duplicate it.
        if (bundle == null) {
            var config: Map<String, Serializable> =
                mutableMapOf()
            val cb = intent.getBundleExtra("CUSTOM_CONFIGURATION")
            if (cb != null) {
                // Only keys named by ConfigurationKey survive; with no extra the map stays empty.
                config = ConfigurationKey.values()
                    .filter { it -> cb.containsKey(it.key) }
                    .map { it.key to cb.getSerializable(it.key)!! }
                    .toMap()
            }
            barcodeCameraFragment = BarcodeCameraFragment.newInstance(config)
            addFragment(R.id.barcodeContainer, barcodeCameraFragment, "BarcodeCameraFragmentTAG")
        } else {
            barcodeCameraFragment =
                supportFragmentManager.findFragmentByTag("BarcodeCameraFragmentTAG") as BarcodeCameraFragment
        }
    }

    /**
     * super.onCreate is not called here; setupContent calls it instead.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateWithPermissionCheck(savedInstanceState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The fragment's handler acts only on CAMERA_MEDIA_PERMISSION.
        barcodeCameraFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override val permissionChecker: PermissionStatusProvider = DefaultActivityConfig()

    override val value: AppComponent2
        get() = lazyComponent
    private val lazyComponent
        get() = componentHolder.value

    companion object
}
