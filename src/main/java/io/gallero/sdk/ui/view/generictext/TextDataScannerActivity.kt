/*
 * Hosts the text data scanner by supplying its base class with a permission status provider, a
 * fragment built from the scanner configuration, and a lazily built AppComponent2 exposed through
 * ValueHolder.
 */
package io.gallero.sdk.ui.view.generictext

import android.annotation.SuppressLint
import android.os.Bundle

import app.di6.AppComponent
import app.di6.AppComponent2

import app.util.holder.ValueHolder

import config.DefaultActivityConfig

import io.gallero.sdk.GalleroSdkComponents
import io.gallero.sdk.ui.view.base.PermissionStatusProvider

import java.io.Serializable

class TextDataScannerActivity : BaseTextDataScannerActivity(),
        ValueHolder<AppComponent2> {

    /**
     * Built only on the first read of value, then cached, because the application context is only
     * usable after the activity is attached.
     */
    private val component: Lazy<AppComponent2> = lazy {
        AppComponent.builder()
            .setAppModule(GalleroSdkComponents(application).component)
            .build()
    }

    private val uiFactory: PermissionStatusProvider = DefaultActivityConfig()

    // Creation is handled by the base class, which takes care of the super call itself.
    @SuppressLint("MissingSuperCall")
    override fun onCreate(bundle: Bundle?) {
        onCreateWithPermissionCheck(bundle)
    }

    /**
     * Always returns the single DefaultActivityConfig created with the activity.
     */
    override val permissionChecker: PermissionStatusProvider get() = uiFactory

    override fun createFragment(
        scannerConfiguration: Map<String, Serializable>
    ): BaseTextDataScannerFragment {
        return TextDataScannerFragment.FACTORY.newInstance(scannerConfiguration)
    }

    /**
     * Reading this triggers the lazy build of the component.
     */
    override val value: AppComponent2 get() = component.value

    companion object
}
