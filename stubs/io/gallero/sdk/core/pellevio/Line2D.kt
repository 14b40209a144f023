// Stand-in for the scanning engine's line type: a segment in relative page coordinates.
package io.gallero.sdk.core.pellevio

import android.graphics.PointF

data class Line2D(val start: PointF, val end: PointF)
