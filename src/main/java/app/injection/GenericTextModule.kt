/*
 * Supplies the generic text scanning screen's view model by wrapping the component's
 * GenericTextRecognizer in a new TextDataScannerCameraViewModel on each injection.
 */
package app.injection

import androidx.annotation.CheckResult
import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import io.gallero.sdk.ui.view.generictext.TextDataScannerCameraViewModel
import textrecognition.GenericTextRecognizer

@Module
class GenericTextModule {

    @CheckResult
    @Provides
    fun createGenericTextViewModel(genericTextRecognizer: GenericTextRecognizer): ViewModel =
        TextDataScannerCameraViewModel(genericTextRecognizer)

}
