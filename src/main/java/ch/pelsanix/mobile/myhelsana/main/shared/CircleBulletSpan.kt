/*
 * Draws a filled circular bullet in a text line's leading margin, and only on the line where the
 * span starts. The margin reserves twice the radius plus the gap. Drawing temporarily switches the
 * paint to FILL, and to the custom colour when one is enabled, then restores the previous style
 * and colour so later text on the same paint is unaffected.
 */
package ch.pelsanix.mobile.myhelsana.main.shared

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.BulletSpan

class CircleBulletSpan(private val gapWidth: Int) : BulletSpan(gapWidth) {
    private val radius: Int = RADIUS
    private val color: Int = 0
    private val useCustomColor: Boolean = false
    private var circlePath: Path? = null

    override fun getLeadingMargin(first: Boolean): Int {
        // With RADIUS 4 and a gap of 8, the margin is 2 * 4 + 8 = 16 pixels.
        return 2 * RADIUS + gapWidth
    }

    override fun drawLeadingMargin(canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
                                   text: CharSequence, start: Int, end: Int, first: Boolean, l: Layout?) {
        val spanned = text as Spanned
        // The margin is drawn for every line of the paragraph, but only the line where the span
        // begins gets a bullet, so wrapped lines stay blank.
        if (spanned.getSpanStart(this) == start) {
            val style = paint.style
            var oldcolor = 0
            if (useCustomColor) {
                oldcolor = paint.color
                paint.color = color
            }

            paint.style = Paint.Style.FILL

            var adjustedBottom = bottom
            if (l != null) {
                val line = l.getLineForOffset(start)
                if (line != l.lineCount - 1) {
                    // On every line except the last, the extra space added by the spacing
                    // multiplier is removed, so the bullet centres on the text rather than the
                    // padded line. For example, top 0, bottom 30 and multiplier 1.5 give 30 - 30 *
                    // (1 - 1/1.5) = 20.
                    adjustedBottom = (bottom - (bottom - top).toFloat() * (1f - 1f / l.spacingMultiplier)).toInt()
                }
            }

            val yPosition = (top + adjustedBottom) / 2.0f
            // The centre sits 1.2 radii from the margin edge x, in the direction given by dir (1
            // or -1), so for right-to-left paragraphs it moves leftwards.
            val xPosition = x + dir * 1.2f * radius

            if (canvas.isHardwareAccelerated) {
                // The path is built once on first hardware-accelerated draw and reused; each draw
                // translates the canvas to the centre, and save/restore undoes that translation.
                if (circlePath == null) {
                    circlePath = Path()
                    // The path circle is drawn 1.2 times the bullet radius.
                    circlePath!!.addCircle(0.0f, 0.0f, radius * 1.2f, Path.Direction.CW)
                }

                canvas.save()
                canvas.translate(xPosition, yPosition)
                canvas.drawPath(circlePath!!, paint)
                canvas.restore()
            } else {
                canvas.drawCircle(xPosition, yPosition, radius.toFloat(), paint)
            }

            if (useCustomColor) {
                paint.color = oldcolor
            }
            paint.style = style
        }
    }

    companion object {
        private val RADIUS = 4
    }
}
