/*
 * Builds the workflow scanning pieces: a scanner factory set up with the optional angle and size
 * scores and the custom step-to-processor map given at construction, and a view model that takes a
 * factory along with the page use cases and dispatchers. Any factory made here already has the
 * custom scanners registered before it is returned.
 */
package app.injection

import android.app.Application
import androidx.lifecycle.ViewModel
import dispatchers.DispatchersProvider
import io.gallero.sdk.ui.entity.workflow.StepProcessor
import io.gallero.sdk.ui.entity.workflow.WorkflowScannerFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase
import io.gallero.sdk.ui.view.workflow.RendaNoViewModel
import java.util.HashMap

class WorkflowModule(
    customWorkflowScanners: HashMap<Class<out WorkflowStep>, Class<out StepProcessor>>,
    private val acceptedAngleScore: Double?,
    private val acceptedSizeScore: Double?
) {

    /**
     * Same map instance the caller passed in, so changes the caller makes before a factory is
     * created are registered on that factory.
     */
    private val workflowScanners = customWorkflowScanners

    fun createWorkflowViewModel(
        workflowScannersFactory: WorkflowScannerFactory,
        saveTakenPictureUseCase: SaveTakenPictureUseCase,
        saveCameraFrameUseCase: SaveCameraFrameUseCase,
        workflowDetectionUseCase: WorkflowDetectionUseCase,
        removeDraftPageUseCase: RemoveDraftPageUseCase,
        finalizePagesUseCase: FinalizePagesUseCase,
        dispatchersProvider: DispatchersProvider

    ): ViewModel =
        RendaNoViewModel(
            workflowScannersFactory,
            saveTakenPictureUseCase,
            saveCameraFrameUseCase,
            workflowDetectionUseCase,
            removeDraftPageUseCase,
            finalizePagesUseCase,
            dispatchersProvider
        )

    fun createWorkflowScannersFactory(
        application: Application
    ) = WorkflowScannerFactory(application, acceptedAngleScore, acceptedSizeScore).apply {
        // Runs on each new factory, so every factory this module creates carries the custom step
        // processors.
        registerCustomScanners(workflowScanners)
    }

}
