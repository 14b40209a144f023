package app.injection

import androidx.lifecycle.ViewModel
import barcode.FrameDetector
import dagger.Module
import dagger.Provides
import dispatchers.DispatchersProvider
import io.gallero.sdk.ui.view.barcode.d_2
import io.gallero.sdk.ui.view.barcode.f_2
import io.gallero.sdk.ui.view.interactor.n_2
import io.gallero.sdk.ui.view.interactor.p

/**
 * The f_2 session is supplied from outside and returned as is, so every consumer in this graph
 * gets the same instance.
 */
@Module
class BarcodeScanningModule(private val barcodeScanningSession: f_2) {

    @Provides
    fun barcodeScanningSession(): f_2 {
        return barcodeScanningSession
    }

    /**
     * Unqualified ViewModel binding; Dagger rejects two such bindings in one component, so this
     * module can't share a component with another ViewModel module.
     */
    @Provides
    fun createBarcodeViewModel(detector: FrameDetector,
                               saveBarcodeTakenPictureUseCase: p,
                               saveBarcodePreviewFrameUseCase: n_2,
                               barcodeScanningSession: f_2,
                               dispatchersProvider: DispatchersProvider
    ): ViewModel = d_2(
        detector,
        saveBarcodeTakenPictureUseCase,
        saveBarcodePreviewFrameUseCase,
        barcodeScanningSession,
        dispatchersProvider
    )

}
