/*
 * A crop operation whose polygon corners travel through a parcel as a count followed by each
 * PointF. CREATOR reads them back in the same order and rebuilds the operation.
 */
package io.gallero.sdk.process

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

/**
 * Helper class that encapsulates the operation and corners to crop the image.
 *
 * @property polygon the corners of the image to crop
 */
data class CropOperation(val polygon: List<PointF>) : Operation(OperationType.CROP) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many points follow; an empty polygon writes
        // only 0.
        dest.writeInt(polygon.size)
        for (point in polygon) {
            dest.writeParcelable(point, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CropOperation> = object : Parcelable.Creator<CropOperation> {
            override fun createFromParcel(source: Parcel): CropOperation {
                val polygonSize = source.readInt()
                val polygon = mutableListOf<PointF>()

                for (i in 0 until polygonSize) {
                    // The !! throws if the parcel holds a null entry at this position; points are
                    // read with this class's class loader.
                    polygon += source.readParcelable<PointF>(CropOperation::class.java.classLoader)!!
                }

                return CropOperation(polygon)
            }

            override fun newArray(size: Int): Array<CropOperation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
