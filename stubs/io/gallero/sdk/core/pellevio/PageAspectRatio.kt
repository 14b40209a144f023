// Stand-in for the scanning engine's required page aspect ratio (engine not in the tree).
// Parcelable: the SDK's workflow steps parcel their ratios.
package io.gallero.sdk.core.pellevio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PageAspectRatio(val width: Double, val height: Double) : Parcelable
