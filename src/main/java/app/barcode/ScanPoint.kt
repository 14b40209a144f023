/*
 * Flattens a corner into a parcel as two floats, x then y, and rebuilds it through CREATOR.
 */
package app.barcode

import android.os.Parcel
import android.os.Parcelable

/**
 * One corner of a detected barcode, in frame coordinates.
 */
class ScanPoint(val x: Float, val y: Float) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(x)
        dest.writeFloat(y)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanPoint> = object : Parcelable.Creator<ScanPoint> {
            // Arguments are evaluated left to right, so the first float read becomes x and the
            // second y, matching the write order.
            override fun createFromParcel(source: Parcel): ScanPoint = ScanPoint(source.readFloat(), source.readFloat())

            override fun newArray(size: Int): Array<ScanPoint?> = arrayOfNulls(size)
        }
    }
}
