/*
 * Hosts health insurance card scanning: it supplies the scanner fragment to its base class, takes
 * permission status from a DefaultActivityConfig, and exposes a dependency component through
 * ValueHolder. onCreate hands the whole startup to onCreateWithPermissionCheck.
 */
package io.gallero.sdk.ui.view.hic

import android.annotation.SuppressLint
import android.os.Bundle
import config.DefaultActivityConfig
import app.di6.AppComponent
import app.di6.AppComponent2
import app.util.holder.ValueHolder
import io.gallero.sdk.GalleroSdkComponents
import io.gallero.sdk.ui.view.base.PermissionStatusProvider
import java.io.Serializable

public class HealthInsuranceCardScannerActivity : HealthInsuranceCardCameraActivity(), ValueHolder<AppComponent2> {
    /**
     * Built lazily on first read of value, once the application is available, and reused
     * afterwards.
     */
    private val viewModelLazy = lazy { AppComponent.builder().setAppModule(GalleroSdkComponents(application).component).build() }
    private val viewFactory = DefaultActivityConfig()

    public companion object {

    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateWithPermissionCheck(savedInstanceState)
    }

    override val permissionChecker: PermissionStatusProvider
        get() = viewFactory

    override fun createScannerFragment(scannerConfiguration: Map<String, Serializable?>): BaseHealthInsuranceCardCameraFragment {
        return HealthInsuranceCardCameraFragment.newInstance(scannerConfiguration)
    }

    override val value: AppComponent2
        get() = viewModelLazy.value


}
