/*
 * Concrete detector activity that builds a BusinessCardsScannerFragment from the configuration map
 * and exposes an AppComponent2 through ValueHolder. Creation goes through
 * onCreateWithPermissionCheck, and DefaultActivityConfig supplies the permission status.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.annotation.SuppressLint
import android.os.Bundle
import config.DefaultActivityConfig
import app.di6.AppComponent2
import app.di6.AppComponent
import app.util.holder.ValueHolder
import io.gallero.sdk.GalleroSdkComponents
import io.gallero.sdk.ui.view.base.PermissionStatusProvider
import java.io.Serializable

/**
 * Activity containing [BusinessCardsScannerFragment].
 */

class MultipleObjectsDetectorActivity : BaseMultipleObjectsDetectorActivity(), ValueHolder<AppComponent2> {

    companion object;

    /**
     * Lazy, so the component graph is built only on the first read of value, which happens after
     * the application is available.
     */
    private val component = lazy {
        AppComponent.builder()
            .setAppModule(GalleroSdkComponents(application).component).build()
    }

    private val presenter = DefaultActivityConfig()

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateWithPermissionCheck(savedInstanceState)
    }

    override val permissionChecker: PermissionStatusProvider
        get() = presenter

    override fun createFragment(scannerConfiguration: Map<String, Serializable>): BaseMultipleObjectsDetectorFragment {
        return BusinessCardsScannerFragment.newInstance(scannerConfiguration)
    }

    override val value: AppComponent2 get() = component.value
}
