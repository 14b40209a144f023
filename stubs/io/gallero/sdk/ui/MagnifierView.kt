/*
 * Stand-in for the document-scanner engine's magnifier (its UI library is not in the tree): while a corner of the
 * polygon editor it is set up on is dragged, it shows the editor's picture around that corner at twice the size.
 */
package io.gallero.sdk.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

class MagnifierView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var source: EditPolygonImageView? = null
    private var point: PointF? = null

    fun setupMagnifier(view: EditPolygonImageView) {
        source = view
        view.magnifier = this
    }

    internal fun show(at: PointF?) {
        point = at
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val view = source ?: return
        val p = point ?: return
        canvas.save()
        canvas.translate(width / 2f, height / 2f)
        canvas.scale(2f, 2f)
        canvas.translate(-p.x, -p.y)
        view.draw(canvas)
        canvas.restore()
    }
}
