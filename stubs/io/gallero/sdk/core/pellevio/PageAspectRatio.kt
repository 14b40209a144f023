// Stand-in for the scanning engine's required page aspect ratio (engine not in the tree).
package io.gallero.sdk.core.pellevio

data class PageAspectRatio(val width: Double, val height: Double)
