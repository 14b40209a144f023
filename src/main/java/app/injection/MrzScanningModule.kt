package app.injection

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import io.gallero.sdk.ui.view.mrz.h_2
import io.gallero.sdk.ui.view.mrz.j_2
import fentenor.MrzRecognizer

/**
 * Returns the same j_2 instance to every injection point, so the view model and other consumers
 * share one session.
 */
@Module
class MrzScanningModule(private val mrzScanningSession: j_2) {

    @Provides
    fun mrzScanningSession(): j_2 {
        return mrzScanningSession
    }

    @Provides
    fun createMrzViewModel(mrzScanner: MrzRecognizer,
                           mrzScanningSession: j_2
    ): ViewModel = h_2(mrzScanner, mrzScanningSession)

}
