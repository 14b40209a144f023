/*
 * Crops a page to a polygon and rotates it, emitting the processed page once as a flow.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.PointF
import app.core.Rotation
import app.scan.Page
import document.processing.PageImageProcessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

class CropAndRotateUseCase(private val pageProcessor: PageImageProcessor) {

    fun cropAndRotate(polygon: List<PointF>, rotation: Rotation, page: Page): Flow<Page> = flow {
        // Degrees become a count of quarter turns in the opposite direction
        val rotations = (rotation.degrees.toFloat() / -90).toInt()
        // For example 90 degrees gives -1 and 270 gives -3; angles between multiples of 90
        // truncate toward zero, so 45 gives 0.
        emit(
            pageProcessor.cropAndRotatePage(
                page,
                rotations,
                polygon
            )
        )
    }
        .buffer(1)

}
