/*
 * Builds a camera fragment whose settings travel in a nested bundle inside its arguments.
 * newInstance writes each map entry into that bundle under "CUSTOM_CONFIGURATION". onCreate
 * injects dependencies first, then reads back only the keys named by ConfigurationKey and passes
 * them to applyConfiguration.
 */
package io.gallero.sdk.ui.view.barcode

import android.os.Bundle
import app.di6.AppComponent2
import di.BarcodeCameraComponent
import di.DaggerBarcodeCameraComponent
import app.injection.BarcodeScanningModule
import java.io.Serializable
import io.gallero.sdk.ui.view.barcode.configuration.ConfigurationKey

class BarcodeCameraFragment : InternalBarcodeCameraFragment() {
    private lateinit var component: BarcodeCameraComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        component = DaggerBarcodeCameraComponent.builder()
            .appComponent(getComponent(AppComponent2::class.java))
            .barcodeScanningModule(BarcodeScanningModule(BarcodeScanResultFlow()))
            .build()
        // Injection must come before super.onCreate, because the base onCreate reads the view
        // models, and their factory is assigned by this injection.
        component.inject(this)
        super.onCreate(savedInstanceState)
        arguments?.let {
            val bundle = it.getBundle("CUSTOM_CONFIGURATION")
            if (bundle != null) {
                // Bundle keys not listed in ConfigurationKey are dropped, and a listed key stored
                // with a null value makes the !! throw.
                val config = ConfigurationKey.values()
                    .filter { config -> bundle.containsKey(config.key) }
                    .map { config -> config.key to bundle.getSerializable(config.key)!! }
                    .toMap()
                applyConfiguration(config)
            }
        }
    }

    companion object {
        fun newInstance(scannerConfiguration: Map<String, Serializable>): BarcodeCameraFragment {
            val fragment = BarcodeCameraFragment()
            val args = Bundle()
            val bundle = Bundle()
            scannerConfiguration.forEach { (key, value) -> bundle.putSerializable(key, value) }
            args.putBundle("CUSTOM_CONFIGURATION", bundle)
            fragment.arguments = args
            return fragment
        }
    }
}
