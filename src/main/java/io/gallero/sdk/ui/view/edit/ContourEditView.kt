/*
 * Contract for a contour-editing view: commands to show, hide, reset, rotate, release or enable
 * the editor and to set or clear its points, plus MutableStateFlow getters for lines, points,
 * image, loading, confirmability and the resulting Rotation, so callers can read and also write
 * that state.
 */
package io.gallero.sdk.ui.view.edit

import android.graphics.Bitmap
import android.graphics.PointF
import app.core.Rotation
import io.gallero.sdk.core.pellevio.Line2D
import kotlinx.coroutines.flow.MutableStateFlow

interface ContourEditView {

    fun showEditor()
    fun hideEditor()
    fun observeContourLines(): MutableStateFlow<List<Line2D>>
    fun observeLines(): MutableStateFlow<List<Line2D>>
    fun observeCanConfirm(): MutableStateFlow<Boolean>
    fun setEditingEnabled(enabled: Boolean)
    fun setPoints(points: List<PointF>)
    fun clearPoints()
    fun reset()
    fun disableEditing()
    fun observeImage(): MutableStateFlow<Bitmap>
    fun observeLoading(): MutableStateFlow<Boolean>
    fun observeResult(): MutableStateFlow<Rotation>
    fun observePoints(): MutableStateFlow<List<PointF>>
    fun release()
    fun rotate()

}
