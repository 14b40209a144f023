/*
 * Concrete scanner activity that creates an MrzCameraFragment from the configuration map. It
 * exposes a lazily built dependency component through ValueHolder and uses DefaultActivityConfig
 * as its permission checker.
 */
package io.gallero.sdk.ui.view.mrz

import android.annotation.SuppressLint
import android.os.Bundle
import config.DefaultActivityConfig
import app.di6.AppComponent
import app.di6.AppComponent2
import app.util.holder.ValueHolder
import io.gallero.sdk.GalleroSdkComponents
import io.gallero.sdk.ui.view.base.PermissionStatusProvider
import java.io.Serializable

/**
 * The activity which opens the UI for the mrz scanner.
 */
class MRZScannerActivity : BaseMRZScannerActivity(), ValueHolder<AppComponent2> {

    companion object

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The superclass onCreate is not called here directly, which is why the lint warning is
        // suppressed.
        onCreateWithPermissionCheck(savedInstanceState)
    }

    override fun createScannerFragment(scannerConfiguration: Map<String, Serializable>): BaseMRZCameraFragment =
        MrzCameraFragment.create(scannerConfiguration)

    override val value: AppComponent2 get() = component

    /**
     * Built once, on the first read of value, from the application's SDK components.
     */
    private val component by lazy {
        GalleroSdkComponents(application).let { components ->
            AppComponent.builder()
                .setAppModule(components.component)
                .build()
        }
    }

    override val permissionChecker: PermissionStatusProvider = DefaultActivityConfig()
}
