/*
 * Holds a width and a height as doubles, and parcels them as two consecutive doubles.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcel
import android.os.Parcelable

/**
 * Representation of a size
 * with [width] and [height]
 */
class Size2(
    val width: Double,
    val height: Double
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Width is written first, and the creator must read the two values in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(width)
        parcel.writeDouble(height)
    }

    class SizeCreator : Parcelable.Creator<Size2> {
        override fun createFromParcel(parcel: Parcel): Size2 {
            // Named arguments are evaluated in call-site order, so width takes the first double
            // read and height takes the second.
            return Size2(
                width = parcel.readDouble(),
                height = parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Size2?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Size2> = SizeCreator()
    }
}
