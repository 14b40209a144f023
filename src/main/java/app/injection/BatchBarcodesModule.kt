/*
 * Builds the batch barcode list screen's view model and, by reflection, an optional
 * BarcodeDataMapper from a class the caller picks. When Dagger resolves
 * createBatchBarcodesViewModel, it first runs the mapper provider, then adds the shared
 * BarcodeScanResultFlow and a DispatchersProvider from the component.
 */
package app.injection

import androidx.annotation.CheckResult
import androidx.lifecycle.ViewModel
import app.barcode.BarcodeDataMapper
import dagger.Module
import dagger.Provides
import dispatchers.DispatchersProvider
import io.gallero.sdk.exceptions.barcode.BatchBarcodesConfigurationException
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeListViewModel
import io.gallero.sdk.ui.view.barcode.BarcodeScanResultFlow

/**
 * A null mapper class yields a null mapper, which BatchBarcodeListViewModel receives as is.
 */
@Module
class BatchBarcodesModule(private val formattedBarcodeDataMapperClass: Class<out BarcodeDataMapper>?) {

    @CheckResult
    @Provides
    @Throws(BatchBarcodesConfigurationException::class)
    fun createFormattedBarcodeDataMapper(): BarcodeDataMapper? {
        return try {
            // Each call creates a new mapper through the no-argument constructor; with no class
            // given the ?. chain yields null.
            formattedBarcodeDataMapperClass?.getDeclaredConstructor()?.newInstance()
        } catch (e: NoSuchMethodException) {
            // Only a missing no-argument constructor becomes this configuration error; other
            // reflective exceptions, such as from an abstract class or a throwing constructor,
            // propagate unchanged.
            throw BatchBarcodesConfigurationException(
                "Cannot instantiate callback: " +
                        "make sure that class implementing io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper " +
                        "is static (java) or non-inner (Kotlin), " +
                        "has default (empty) constructor and does not touch members of enclosing method or class. " +
                        "See example: https://github.com/doo/gallero-sdk-example-android/" +
                        "blob/master/ready-to-use-ui-demo/" +
                        "rtu_ui_components/src/main/java/io/gallero/example/MainActivity.kt"
            )
        }
    }

    /**
     * Unscoped, so each injection builds a new list view model and, through the provider above, a
     * new mapper instance.
     */
    @CheckResult
    @Provides
    fun createBatchBarcodesViewModel(dataMapper: BarcodeDataMapper?,
                                     barcodeScanningSession: BarcodeScanResultFlow,
                                     dispatchersProvider: DispatchersProvider
    ): ViewModel =
        BatchBarcodeListViewModel(
            dataMapper,
            barcodeScanningSession,
            dispatchersProvider
        )

}
