/*
 * Builds the dependency graph for the batch barcode camera fragment and injects it before the base
 * class's onCreate runs. newInstance packs the scanner configuration into a nested bundle and adds
 * the optional mapper class to the arguments. onCreate reads the mapper class back and hands it to
 * BatchBarcodesModule, together with a new BarcodeScanResultFlow for BarcodeScanningModule.
 */
package io.gallero.sdk.ui.view.barcode.batch

import android.os.Bundle
import app.barcode.BarcodeDataMapper
import app.di6.AppComponent2
import di.BarcodeCameraComponents
import app.injection.BarcodeScanningModule
import app.injection.BatchBarcodesModule
import io.gallero.sdk.ui.view.barcode.BarcodeScanResultFlow
import java.io.Serializable

internal class BatchBarcodeScannerFragment : InternalBatchBarcodeCameraFragment() {

    private lateinit var barcodeCameraComponent: BarcodeCameraComponents

    override fun onCreate(savedInstanceState: Bundle?) {
        // Null when no mapper was passed, because newInstance then stores nothing under this key,
        // and the module then receives null.
        val customMapperClass =
            (arguments?.get("FORMATTED_DATA_MAPPER") as? Class<out BarcodeDataMapper>)
        barcodeCameraComponent = BarcodeCameraComponents.builder()
            .appComponent(getComponent(AppComponent2::class.java))
            .batchBarcodesModule(
                BatchBarcodesModule(
                    formattedBarcodeDataMapperClass = customMapperClass
                )
            )
            .barcodeScanningModule(BarcodeScanningModule(BarcodeScanResultFlow()))
            .build()
        // Injection happens before super.onCreate, so the injected members are already set when
        // the base class's onCreate runs.
        barcodeCameraComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    companion object {
        fun newInstance(
            scannerConfiguration: Map<String, Serializable>,
            formattedDataMapper: Class<out BarcodeDataMapper>?,
        ): BatchBarcodeScannerFragment {
            return BatchBarcodeScannerFragment().apply {
                arguments = Bundle().also {
                    // Each configuration entry becomes a serializable value in a nested bundle
                    // under CUSTOM_CONFIGURATION, and an empty map gives an empty bundle.
                    it.putBundle("CUSTOM_CONFIGURATION", Bundle().apply {
                        scannerConfiguration.forEach { entry -> putSerializable(entry.key, entry.value) }
                    })
                    formattedDataMapper?.let { mapper -> it.putSerializable("FORMATTED_DATA_MAPPER", mapper) }
                }
            }
        }
    }
}
