/*
 * Builds a fixed crop rectangle whose polygon and edge lines share the same four corner points.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.model

import android.graphics.PointF
import io.gallero.sdk.core.pellevio.Line2D

// Rectangle inset from the page edges, in relative coordinates
fun defaultCroppingData(): CroppingData {
    val topLeft = PointF(0.099999994f, 0.050000012f)
    val topRight = PointF(0.9f, 0.050000012f)
    val bottomLeft = PointF(0.099999994f, 0.95f)
    val bottomRight = PointF(0.9f, 0.95f)
    // Corners go top-left, top-right, bottom-right, bottom-left, so consecutive points are
    // adjacent; the top and bottom edges are the horizontal lines.
    return CroppingData(
        listOf(topLeft, topRight, bottomRight, bottomLeft),
        listOf(Line2D(topLeft, topRight), Line2D(bottomLeft, bottomRight)),
        listOf(Line2D(topLeft, bottomLeft), Line2D(topRight, bottomRight))
    )
}
