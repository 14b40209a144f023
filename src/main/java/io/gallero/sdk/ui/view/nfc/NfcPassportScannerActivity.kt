/*
 * Activity that hosts the NFC passport flow: it builds an NfcPassportFragment from the
 * configuration map, uses a DefaultActivityConfig as its permission checker, and exposes a lazily
 * built AppComponent through ValueHolder.value.
 */
package io.gallero.sdk.ui.view.nfc

import android.annotation.SuppressLint
import android.os.Bundle
import config.DefaultActivityConfig
import app.di6.AppComponent
import app.util.holder.ValueHolder
import io.gallero.sdk.GalleroSdkComponents
import io.gallero.sdk.ui.view.base.PermissionStatusProvider
import java.io.Serializable

class NfcPassportScannerActivity : BaseNfcPassportActivity(), ValueHolder<AppComponent> {

    override val value: AppComponent
        get() = resolveComponent()

    /**
     * Built on the first read of value, then reused for the rest of the activity's life.
     */
    private val component by lazy {
        AppComponent.builder()
                .setAppModule(GalleroSdkComponents(application).component)
                .build() as AppComponent
    }

    private val stateHolder: PermissionStatusProvider = DefaultActivityConfig()

    override val permissionChecker: PermissionStatusProvider
        get() = stateHolder

    override fun createPassportFragment(configuration: Map<String, Serializable>): BaseNfcPassportFragment =
            NfcPassportFragment.newInstance(configuration)

    /**
     * The lint check is suppressed because super.onCreate is not called directly; creation goes
     * through onCreateWithPermissionCheck.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateWithPermissionCheck(savedInstanceState)
    }

    private fun resolveComponent(): AppComponent = component

    companion object
}
