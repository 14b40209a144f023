package io.gallero.sdk.ui.view.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ui.events.CameraEvent
import ui.events.UiEventChannel
import io.gallero.sdk.ui.view.interactor.CameraPermissionUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Basic view model that provide basic permission checks flow.
 */
class PermissionViewModel(
    private val checkCameraPermissionUseCase: CameraPermissionUseCase
) : ViewModel(), PermissionViewModelContract {

    internal val events = UiEventChannel()

    /**
     * With no replay, a value emitted while nobody collects is lost. The one extra slot lets emit
     * return without waiting for a slow collector.
     */
    private val permissionState = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1,
    )

    override val permissionFlow: MutableSharedFlow<Boolean>
        get() = permissionState

    /**
     * API view method to check permission in on resume method.
     * To change states during all activity lifecycle.
     */
    fun cameraPermissionChanged() {
        // Each call starts another collection, and it lasts until the view model is cleared.
        checkCameraPermissionUseCase.checkCameraPermission()
            .onEach { permissionFlow.emit(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Actual method to check permission.
     * Should be executed when user requested action that required a permission.
     */
    fun checkPermission() {
        checkCameraPermissionUseCase.checkCameraPermission()
            .onEach { permissionGranted ->
                if (!permissionGranted) {
                    // The request event is sent before the state is emitted, so event handlers see
                    // it first.
                    emitEvent(PermissionEvent.RequestPermission)
                }
                permissionFlow.emit(permissionGranted)
            }.flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)
    }

    override fun onActivateCameraPermission() {
        // emitEvent suspends, so a coroutine is launched here.
        viewModelScope.launch {
            emitEvent(PermissionEvent.OpenPermissionSettings)
        }
    }

    fun getEvents() = events.events

    suspend fun <T : CameraEvent> emitEvent(event: T) {
        events.emit(event)
    }
}
