/*
 * Concrete scanner activity that supplies LicensePlateScannerFragment as the scanner and exposes a
 * lazily built AppComponent through ValueHolder. Creation goes through
 * onCreateWithPermissionCheck, and permission status comes from a DefaultActivityConfig.
 */
package io.gallero.sdk.ui.view.licenseplate

import android.annotation.SuppressLint
import android.os.Bundle
import config.DefaultActivityConfig
import app.di6.AppComponent
import app.util.holder.ValueHolder
import io.gallero.sdk.GalleroSdkComponents
import io.gallero.sdk.ui.view.base.PermissionStatusProvider
import java.io.Serializable

class LicensePlateScannerActivity : BaseLicensePlateScannerActivity(), ValueHolder<AppComponent> {
    /**
     * Built on first read of value and then reused for the lifetime of this activity instance.
     */
    private val scannerComponent: AppComponent by lazy {
        AppComponent.builder()
            .setAppModule(GalleroSdkComponents(application).component)
            .build() as AppComponent
    }

    private val uiFactory: PermissionStatusProvider = DefaultActivityConfig()

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Creation is routed through the permission-checking path; the lint check for a missing
        // super call is suppressed.
        onCreateWithPermissionCheck(savedInstanceState)
    }

    override val permissionChecker: PermissionStatusProvider get() = uiFactory

    override fun createScannerFragment(scannerConfiguration: Map<String, Serializable>): BaseLicensePlateScannerFragment =
        io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerFragment.newInstance(scannerConfiguration)

    override val value: AppComponent
        get() = scannerComponent

    companion object
}
