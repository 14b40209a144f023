package io.gallero.sdk.ui.view.barcode.batch

import android.annotation.SuppressLint
import android.os.Bundle
import app.barcode.BarcodeDataMapper
import config.DefaultActivityConfig
import app.di6.AppComponent
import app.di6.AppComponent2
import app.util.holder.ValueHolder
import io.gallero.sdk.GalleroSdkComponents
import io.gallero.sdk.ui.view.base.PermissionStatusProvider
import java.io.Serializable

/**
 * Activity that is able to detect multiple Barcodes.
 *
 * A FormattedData Mapper Class can be provided; it is handed over to the camera fragment.
 */
class BatchBarcodeScannerActivity : BatchBarcodeActivity(), ValueHolder<AppComponent2> {

    /**
     * The graph is built once per activity instance, on the first getValue call, when application
     * is available.
     */
    private val componentLazy by lazy {
        AppComponent.builder()
            .setAppModule(GalleroSdkComponents(application).component)
            .build()
    }

    private val permissionStatusProvider: PermissionStatusProvider = DefaultActivityConfig()

    override val value: AppComponent2
        get() = componentLazy

    // The base class's setup is run instead of super.onCreate
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateWithPermissionCheck(savedInstanceState)
    }

    override val permissionChecker: PermissionStatusProvider
        get() = permissionStatusProvider

    override internal fun createCameraFragment(
        configuration: Map<String, Serializable>,
        customMapper: Class<out BarcodeDataMapper>?,
    ): InternalBatchBarcodeCameraFragment {
        // The configuration and mapper travel as fragment arguments, so they survive fragment
        // recreation.
        return BatchBarcodeScannerFragment.newInstance(configuration, customMapper)
    }

    companion object {
    }
}
