/*
 * Sets up the MRZ camera screen. The create factory packs the scanner configuration into the
 * fragment arguments. onCreate then builds a dependency component around a new scanning session
 * and injects the fragment before the base class starts.
 */
package io.gallero.sdk.ui.view.mrz

import android.os.Bundle
import app.di6.AppComponent
import app.di6.MrzComponentImpl
import app.di6.MrzComponent
import app.injection.MrzScanningModule
import java.io.Serializable

class MrzCameraFragment : BaseMRZCameraFragment() {

    private lateinit var mrzCameraComponent: MrzComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        mrzCameraComponent = MrzComponentImpl.builder()
            .appComponent(getComponent(AppComponent::class.java))
            .mrzScanningModule(MrzScanningModule(MrzScanningSession()))
            .build()
        // Injection runs before super.onCreate so that injected members are already set when the
        // base class's onCreate runs.
        mrzCameraComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    companion object {
        fun create(scannerConfiguration: Map<String, Serializable>): MrzCameraFragment {
            val instance = MrzCameraFragment()

            val bundle = Bundle()
            val customConfigurationBundle = Bundle()
            // Each map entry becomes one serializable entry in a nested bundle, and an empty map
            // still stores an empty nested bundle under the key.
            for (entry in scannerConfiguration.entries.iterator()) {
                customConfigurationBundle.putSerializable(
                    entry.key,
                    entry.value
                )
            }
            bundle.putBundle("CUSTOM_CONFIGURATION", customConfigurationBundle)
            instance.arguments = bundle
            return instance
        }
    }
}
