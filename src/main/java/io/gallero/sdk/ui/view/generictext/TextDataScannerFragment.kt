/*
 * Builds the screen's dependency component from the app component and injects it into the
 * fragment. Its factory packs a caller's configuration map into the fragment arguments.
 */
package io.gallero.sdk.ui.view.generictext

import android.os.Bundle
import app.di6.AppComponent2
import app.di6.GenericTextComponent as DaggerGenericTextComponent
import app.di6.KeyModule as GenericTextComponent
import java.io.Serializable

/**
 * The camera fragment for the generic text RTU scanning screen.
 */
class TextDataScannerFragment : BaseTextDataScannerFragment() {
    private lateinit var component: GenericTextComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        component = DaggerGenericTextComponent.builder()
                .setComponent(getComponent(AppComponent2::class.java))
                .build()
        // Injection runs before super.onCreate, so injected members are already set when the base
        // class's onCreate runs.
        component.inject(this)
        super.onCreate(savedInstanceState)
    }


    companion object FACTORY {
        fun newInstance(scannerConfiguration: Map<String, Serializable>): TextDataScannerFragment {
            val fragment = TextDataScannerFragment()
            val args = Bundle()

            val configBundle = Bundle()
            // Each map entry becomes a serializable entry in a nested bundle stored under
            // CUSTOM_CONFIGURATION; an empty map still yields an empty nested bundle.
            scannerConfiguration.entries.forEach {
                configBundle.putSerializable(it.key, it.value)
            }

            args.putBundle("CUSTOM_CONFIGURATION", configBundle)
            fragment.arguments = args

            return fragment
        }
    }
}
