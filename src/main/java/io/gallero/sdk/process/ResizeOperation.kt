package io.gallero.sdk.process

import android.os.Parcel
import android.os.Parcelable

/**
 * Helper class that encapsulates the operation and max output image size to resize the image to.
 */
data class ResizeOperation(val maxSize: Int) : Operation(OperationType.RESIZE) {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel holds only maxSize, which is read back with readInt.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(maxSize)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResizeOperation> = object : Parcelable.Creator<ResizeOperation> {
            override fun createFromParcel(source: Parcel): ResizeOperation {
                return ResizeOperation(source.readInt())
            }

            override fun newArray(size: Int): Array<ResizeOperation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
