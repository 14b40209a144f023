/*
 * Fragment that builds its dependency component from the AppComponent and injects itself during
 * onCreate; newInstance packs scanner settings into its arguments.
 */
package io.gallero.sdk.ui.view.genericdocument

import android.os.Bundle
import app.di6.AppComponent
import app.di6.GenericDocumentComponent
import app.di6.GenericDocumentComponentImpl
import java.io.Serializable

class GenericDocumentFragment : BaseGenericDocumentCameraFragment() {

    companion object Factory {

        /**
         * Each configuration entry is copied into a nested Bundle stored under
         * CUSTOM_CONFIGURATION; an empty map still produces an empty nested Bundle.
         */
        fun newInstance(scannerConfiguration: Map<String, Serializable>): GenericDocumentFragment {
            val fragment = GenericDocumentFragment()
            fragment.arguments = Bundle().apply {
                val config = Bundle().apply {
                    scannerConfiguration.forEach { putSerializable(it.key, it.value) }
                }
                putBundle("CUSTOM_CONFIGURATION", config)
            }
            return fragment
        }
    }

    private lateinit var genericDocumentComponent: GenericDocumentComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        genericDocumentComponent =
            GenericDocumentComponentImpl.builder().appComponent(getComponent(AppComponent::class.java)).build()
        // Injection runs before super.onCreate, so injected fields are already set when the base
        // class's onCreate code executes.
        genericDocumentComponent.inject(this)
        super.onCreate(savedInstanceState)
    }
}
