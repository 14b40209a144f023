package app.injection

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import io.gallero.sdk.ui.view.interactor.f_2
import multipleobjects.MultipleObjectsDetector

@Module
class MultipleObjectsModule {

    @Provides
    fun createMultipleObjectsViewModel(
        multipleObjectsDetector: MultipleObjectsDetector,
        detectSaveMultipleObjectsUseCase: f_2
    ): ViewModel  {
        // Fully qualified because the imported interactor f_2 shares its simple name with this
        // view model class.
        return io.gallero.sdk.ui.view.multiple_objects.f_2(multipleObjectsDetector, detectSaveMultipleObjectsUseCase)
    }
}
