/*
 * Runs NFC passport scanning on top of BaseNfcPassportFragment, taking an optional configuration
 * map through the fragment arguments. newInstance copies the map into a nested bundle. onCreate
 * reads that bundle back, hands the recognised entries to nfcHelper, builds an NfcViewComponent
 * graph from the app component and two modules, and injects the fragment. The order in onCreate
 * matters: configuration is applied first, then injection, and only then the base class's onCreate
 * runs.
 */
package io.gallero.sdk.ui.view.nfc

import android.os.Bundle
import app.di6.AppComponent2
import app.di6.LifecycleModule
import app.di6.NfcViewComponent
import app.injection.MrzScanningModule
import app.injection.NfcPassportModule
import io.gallero.sdk.ui.view.mrz.MrzScanningSession
import config.ConfigKey
import java.io.Serializable
import java.util.HashMap

/**
 * NFC passport scanning fragment. A custom configuration can be passed in via [newInstance].
 */
class NfcPassportFragment : BaseNfcPassportFragment() {

    private lateinit var nfcPassportComponent: LifecycleModule

    private fun loadCustomConfiguration() {
        val customConfiguration = arguments?.getBundle("CUSTOM_CONFIGURATION")

        if (customConfiguration != null) {

            val config = HashMap<String, Serializable>()

            // Only keys listed in ConfigKey are copied, so any other entry in the bundle is
            // ignored.
            val keys = ConfigKey.values().filter {
                customConfiguration.containsKey(it.key)
            }

            keys.forEach { key ->
                config[key.key] = customConfiguration.getSerializable(key.key)!!
            }

            nfcHelper.setConfigValues(config)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        loadCustomConfiguration()

        // The photo save callback is read from nfcHelper after the custom configuration has been
        // set on it.
        nfcPassportComponent = NfcViewComponent.builder()
            .setComponent(getComponent(AppComponent2::class.java))
            .setAppModule(MrzScanningModule(MrzScanningSession()))
            .setDataModule(NfcPassportModule(nfcHelper.passportPhotoSaveCallback))
            .build()

        nfcPassportComponent.inject(this)

        super.onCreate(savedInstanceState)
    }

    companion object {
        fun newInstance(customConfiguration: Map<String, Serializable>) = NfcPassportFragment().apply {
            arguments = Bundle().apply {
                val bundle = Bundle()
                customConfiguration.forEach { (key, value) ->
                    bundle.putSerializable(key, value)
                }
                putBundle("CUSTOM_CONFIGURATION", bundle)
            }
        }
    }
}
