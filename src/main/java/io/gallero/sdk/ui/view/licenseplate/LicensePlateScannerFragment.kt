/*
 * Fragment that builds a scanner component from the app component and injects itself before
 * calling super.onCreate, so injected fields are already set when the base class's onCreate runs.
 * newInstance copies a String-to-Serializable map into a nested Bundle stored under one fixed
 * argument key.
 */
package io.gallero.sdk.ui.view.licenseplate

import android.os.Bundle
import app.di6.AppComponent
import app.di6.LicensePlateComponent as LicensePlateScannerComponent
import app.di6.LicensePlateComponentImpl as DaggerLicensePlateScannerComponent
import java.io.Serializable

class LicensePlateScannerFragment : BaseLicensePlateScannerFragment() {

    private lateinit var scannerComponent: LicensePlateScannerComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        scannerComponent = DaggerLicensePlateScannerComponent.builder()
            .appComponent(getComponent(AppComponent::class.java))
            .build()
        scannerComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    companion object {

        fun newInstance(scannerConfiguration: Map<String, Serializable>): LicensePlateScannerFragment {
            val myFragment = LicensePlateScannerFragment()
            val args = Bundle()
            val configurationBundle = Bundle()
            // Each map key becomes a bundle key. An empty map still stores an empty nested bundle.
            scannerConfiguration.entries.forEach { entry ->
                configurationBundle.putSerializable(
                    entry.key,
                    entry.value
                )
            }
            args.putBundle("CUSTOM_CONFIGURATION", configurationBundle)
            myFragment.arguments = args
            return myFragment
        }
    }
}
