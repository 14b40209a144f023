package app.injection

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase
import multipleobjects.MultipleObjectsDetector

@Module
class MultipleObjectsModule {

    @Provides
    fun createMultipleObjectsViewModel(
        multipleObjectsDetector: MultipleObjectsDetector,
        detectSaveMultipleObjectsUseCase: DetectSaveMultipleObjectsUseCase
    ): ViewModel  {
        // Fully qualified because the imported interactor DetectSaveMultipleObjectsUseCase shares its simple name with this
        // view model class.
        return io.gallero.sdk.ui.view.multiple_objects.BusinessCardsScannerViewModel(multipleObjectsDetector, detectSaveMultipleObjectsUseCase)
    }
}
