/*
 * Concrete camera fragment that builds its dependency component from the AppComponent and injects
 * itself before the base class's onCreate runs. newInstance packs a configuration map into a
 * nested bundle stored in the fragment's arguments.
 */
package io.gallero.sdk.ui.view.hic

import android.os.Bundle
import app.di6.AppComponent
import app.di6.HicComponent
import app.di6.HicComponentImpl
import java.io.Serializable

class HealthInsuranceCardCameraFragment: BaseHealthInsuranceCardCameraFragment() {

    private lateinit var component: HicComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injected members are already set when the
        // base onCreate runs.
        component = HicComponentImpl.builder()
            .appComponent(getComponent(AppComponent::class.java))
            .build()
        component.inject(this)
        super.onCreate(savedInstanceState)
    }

    companion object {

        fun newInstance(scannerConfiguration: Map<String, Serializable?>): HealthInsuranceCardCameraFragment {
            val fragment = HealthInsuranceCardCameraFragment()
            val bundle = Bundle()
            val extrasBundle = Bundle()
            for ((key, value) in scannerConfiguration) {
                // Null map values are stored as keys whose value is null.
                extrasBundle.putSerializable(key, value)
            }
            // Nested under the same key name that the activity reads from its intent extras.
            bundle.putBundle("CUSTOM_CONFIGURATION", extrasBundle)
            fragment.arguments = bundle
            return fragment
        }
    }
}
