/*
 * Fragment that hosts the multiple-object detector for business cards and gets its dependencies
 * from a component built on the app component. Use newInstance to create it, which copies a
 * configuration map into its arguments.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.os.Bundle
import app.di6.AppComponent2
import app.di6.AppComponent
import app.di6.MultipleObjectsComponentImpl
import app.di6.MultipleObjectsComponent
import java.io.Serializable

class BusinessCardsScannerFragment : BaseMultipleObjectsDetectorFragment() {

    private lateinit var component: MultipleObjectsComponent
    override fun onCreate(savedInstanceState: Bundle?) {
        component = MultipleObjectsComponentImpl
            .builder()
            .appComponent(getComponent(AppComponent::class.java))
            .build()
        component.inject(this)
        // Injection runs before super.onCreate so injected members are set when the base class's
        // creation logic runs.
        super.onCreate(savedInstanceState)
    }

    companion object {
        fun newInstance(scannerConfiguration: Map<String, Serializable>): BusinessCardsScannerFragment {

            val fragment = BusinessCardsScannerFragment()

            val args = Bundle()
            val configuration = Bundle()
            for ((key, value) in scannerConfiguration) {
                configuration.putSerializable(key, value)
            }
            // Each map entry becomes a serializable entry of this nested bundle. An empty map
            // still stores an empty bundle.
            args.putBundle("CUSTOM_CONFIGURATION", configuration)
            fragment.setArguments(args)

            return fragment
        }
    }
}
