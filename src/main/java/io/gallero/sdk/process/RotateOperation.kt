/*
 * A rotation operation whose degrees are checked at construction and parcelled as a single int.
 */
package io.gallero.sdk.process

import android.os.Parcel
import android.os.Parcelable

/**
 * Helper class that encapsulates the operation and positive degree value divisible to 90
 * to rotate the image.
 */
data class RotateOperation(val degrees: Int) : Operation(OperationType.ROTATE) {

    init {
        // Accepts 0, 90, 180, 270, 360 and so on. Values such as -90 or 45 throw
        // IllegalArgumentException.
        require(degrees % 90 == 0 && degrees >= 0) {
            "value should be positive and divisible to 90"
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(degrees)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RotateOperation> = object : Parcelable.Creator<RotateOperation> {
            override fun createFromParcel(source: Parcel): RotateOperation {
                // This goes through the constructor, so the degree check also runs on data read
                // from a parcel.
                return RotateOperation(source.readInt())
            }

            override fun newArray(size: Int): Array<RotateOperation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
