/*
 * Holds a crop outline as corner points plus its horizontal and vertical edge lines.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.model

import android.graphics.PointF
import io.gallero.sdk.core.pellevio.Line2D

data class CroppingData(
    val polygon: List<PointF>,
    val horizontalLines: List<Line2D>,
    val verticalLines: List<Line2D>
)
