package app.injection

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel
import io.gallero.sdk.ui.view.mrz.MrzScanningSession
import fentenor.MrzRecognizer

/**
 * Returns the same MrzScanningSession instance to every injection point, so the view model and other consumers
 * share one session.
 */
@Module
class MrzScanningModule(private val mrzScanningSession: MrzScanningSession) {

    @Provides
    fun mrzScanningSession(): MrzScanningSession {
        return mrzScanningSession
    }

    @Provides
    fun createMrzViewModel(mrzScanner: MrzRecognizer,
                           mrzScanningSession: MrzScanningSession
    ): ViewModel = MrzCameraViewModel(mrzScanner, mrzScanningSession)

}
