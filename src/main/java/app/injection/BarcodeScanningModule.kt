/*
 * Supplies the barcode camera screen to a Dagger graph: the module hands out one
 * BarcodeScanResultFlow given at construction and builds BarcodeCameraViewModel from it. The view
 * model's other inputs are a FrameDetector, two save use cases and a DispatchersProvider, all
 * resolved from the component.
 */
package app.injection

import androidx.lifecycle.ViewModel
import barcode.FrameDetector
import dagger.Module
import dagger.Provides
import dispatchers.DispatchersProvider
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel
import io.gallero.sdk.ui.view.barcode.BarcodeScanResultFlow
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase

/**
 * The BarcodeScanResultFlow session is supplied from outside and returned as is, so every consumer in this graph
 * gets the same instance.
 */
@Module
class BarcodeScanningModule(private val barcodeScanningSession: BarcodeScanResultFlow) {

    /**
     * Dagger resolves every BarcodeScanResultFlow request through this method, including the
     * session parameter of createBarcodeViewModel below.
     */
    @Provides
    fun barcodeScanningSession(): BarcodeScanResultFlow {
        return barcodeScanningSession
    }

    /**
     * Unscoped, so each injection builds a new BarcodeCameraViewModel around the one shared
     * session.
     */
    @Provides
    fun createBarcodeViewModel(detector: FrameDetector,
                               saveBarcodeTakenPictureUseCase: SaveBarcodeTakenPictureUseCase,
                               saveBarcodePreviewFrameUseCase: SaveBarcodePreviewFrameUseCase,
                               barcodeScanningSession: BarcodeScanResultFlow,
                               dispatchersProvider: DispatchersProvider
    ): ViewModel = BarcodeCameraViewModel(
        detector,
        saveBarcodeTakenPictureUseCase,
        saveBarcodePreviewFrameUseCase,
        barcodeScanningSession,
        dispatchersProvider
    )

}
