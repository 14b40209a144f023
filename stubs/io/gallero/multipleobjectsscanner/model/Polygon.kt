// Stand-in for the scanning engine's detected-object outline (engine not in the tree).
package io.gallero.multipleobjectsscanner.model

import android.graphics.PointF

class Polygon(val polygonF: List<PointF>)
