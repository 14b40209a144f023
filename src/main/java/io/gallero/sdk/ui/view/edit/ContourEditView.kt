package io.gallero.sdk.ui.view.edit

import android.graphics.Bitmap
import android.graphics.PointF
import app.core.Rotation
import io.gallero.sdk.core.pellevio.Line2D
import kotlinx.coroutines.flow.f0_2

/**
 * View side of the contour editing screen: state is pushed in through setters and read back
 * through the observe streams.
 */
interface ContourEditView {

    fun showEditor()
    fun hideEditor()
    fun observeContourLines(): f0_2<List<Line2D>>
    fun observeLines(): f0_2<List<Line2D>>
    fun observeCanConfirm(): f0_2<Boolean>
    fun setEditingEnabled(enabled: Boolean)
    fun setPoints(points: List<PointF>)
    fun clearPoints()
    fun reset()
    fun disableEditing()
    fun observeImage(): f0_2<Bitmap>
    fun observeLoading(): f0_2<Boolean>
    fun observeResult(): f0_2<Rotation>
    fun observePoints(): f0_2<List<PointF>>
    fun release()

}
