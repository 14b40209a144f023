/*
 * Keeps the editable crop state for one page and turns it into a cropped page. Construction starts
 * polygon detection on the background dispatcher, and each non-null result fills the shared state
 * flows for points, image, both line lists and the loading flag. The view reads and writes those
 * flows through the interface overrides. reset crops the page with the current points and
 * rotation, holding the confirm flag true while it runs, and emits a Save event. Other overrides
 * emit UI events through one channel, read via getEvents.
 */
package io.gallero.sdk.ui.view.edit

import android.graphics.Bitmap
import android.graphics.PointF
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Rotation
import app.scan.Page
import dispatchers.DispatchersProvider
import io.gallero.sdk.core.pellevio.Line2D
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import geometry.PolygonMapper
import logging.LoggerFactory
import ui.events.CameraEvent
import ui.events.UiEvent
import ui.events.UiEventChannel

internal class EditPolygonViewModel(
    private val page: Page,
    private val cropAndRotateUseCase: CropAndRotateUseCase,
    private val detectPolygonOnPageUseCase: DetectPolygonOnPageUseCase,
    private val dispatchersProvider: DispatchersProvider
) : ViewModel(), ContourEditView {

    private val eventChannel = UiEventChannel()

    private val polygon = MutableStateFlow<List<PointF>>(emptyList())
    /**
     * A 1x1 placeholder gives the image flow a value before detection delivers the page bitmap.
     */
    private val bitmap = MutableStateFlow<Bitmap>(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
    private val lines = MutableStateFlow<List<Line2D>>(emptyList())
    private val overlayLines = MutableStateFlow<List<Line2D>>(emptyList())
    private val loading = MutableStateFlow<Boolean>(false)
    private val saveSuccess = MutableStateFlow<Boolean>(false)
    private val rotation = MutableStateFlow<Rotation>(Rotation.ROTATION_0)
    /**
     * Lets the page's stored polygon win over detection only for the first non-null result; after
     * that, detected polygons are always used.
     */
    private var firstDetection = true

    init {
        detectOnPage()
    }

    private fun detectOnPage() {
        viewModelScope.launch {
            // Only the detection upstream runs on the background dispatcher; onEach and catch run
            // in viewModelScope's context. Null emissions change no state.
            detectPolygonOnPageUseCase.detectPolygonOnPage(page = page)
                .flowOn(dispatchersProvider.background())
                .onEach { bitmapLines ->
                    if (bitmapLines != null) {
                        // The page's own polygon is only used for the first detection
                        val oldPoints = if (page.polygon.isNotEmpty() && firstDetection) {
                            page.polygon
                        } else {
                            bitmapLines.polygon
                        }

                        firstDetection = false
                        observePoints().value = oldPoints
                        // The flag is true exactly when the chosen points equal the default
                        // polygon, for example when the page has no polygon and detection returns
                        // the default.
                        observeLoading().value = oldPoints == PolygonMapper.defaultPolygon()
                        observeImage().value = bitmapLines.bitmap
                        // A null line list keeps the previously shown lines instead of clearing
                        // them.
                        bitmapLines.horizontal?.let { observeLines().value = it }
                        bitmapLines.vertical?.let { observeContourLines().value = it }
                    }
                }
                .catch {
                    // Errors are logged and end this collection; state keeps its last values.
                    LoggerFactory.getLogger().logException(it)
                }
                .launchIn(this)
        }
    }

    override fun setPoints(polygon: List<PointF>) {
        observePoints().value = polygon
    }

    override fun setEditingEnabled(enabled: Boolean) {
        observeLoading().value = enabled
    }

    override fun clearPoints() {
        // Because firstDetection is already false, rerunning detection replaces the points with
        // the detected polygon, not the page's stored one.
        detectOnPage()
    }

    override fun reset() {
        viewModelScope.launch {
            // Points and rotation are read once here, so edits made while cropping do not affect
            // this result.
            cropAndRotateUseCase.cropAndRotate(
                polygon = observePoints().value,
                rotation = observeResult().value,
                page = page
            )
                .onStart {
                    // onStart and onCompletion sit above flowOn, so they also run on the
                    // background dispatcher. onCompletion also runs on error or cancellation, so
                    // the flag is cleared in those cases too.
                    observeCanConfirm().value = true
                }
                .onCompletion {
                    observeCanConfirm().value = false
                }
                .flowOn(dispatchersProvider.background())
                .onEach { croppedPage ->
                    sendEvent(EditAction.Save(croppedPage))
                }
                .catch {
                    LoggerFactory.getLogger().logException(it)
                }
                .launchIn(this)
        }
    }

    override fun rotate() {
        // The next reset reads this value as the crop rotation.
        observeResult().value = Rotation.normalize(observeResult().value)
    }

    override fun observeLoading(): MutableStateFlow<Boolean> {
        return loading
    }

    override fun observeLines(): MutableStateFlow<List<Line2D>> {
        return lines
    }

    override fun observeImage(): MutableStateFlow<Bitmap> {
        return bitmap
    }

    override fun observePoints(): MutableStateFlow<List<PointF>> {
        return polygon
    }

    override fun observeResult(): MutableStateFlow<Rotation> {
        return rotation
    }

    override fun observeContourLines(): MutableStateFlow<List<Line2D>> {
        return overlayLines
    }

    override fun observeCanConfirm(): MutableStateFlow<Boolean> {
        return saveSuccess
    }

    fun getEvents(): Flow<CameraEvent> {
        return eventChannel.events
    }

    suspend fun <T : CameraEvent> sendEvent(event: T) {
        eventChannel.emit(event)
    }

    override fun hideEditor() {
        // Setting the default polygon also matches the value that detection treats as the loading
        // case.
        observePoints().value = PolygonMapper.defaultPolygon()
    }

    override fun disableEditing() {
        viewModelScope.launch {
            // Launched because the override cannot suspend while the event is emitted.
            sendEvent(UiEvent.ErrorEvent)
        }
    }

    override fun showEditor() {
        viewModelScope.launch {
            sendEvent(UiEvent.CancelEvent)
        }
    }

    /**
     * Holds no resources of its own; the coroutines end with viewModelScope.
     */
    override fun release() {}

}
