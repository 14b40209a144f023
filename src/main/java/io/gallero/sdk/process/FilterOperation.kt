/*
 * A filter operation that parcels its ImageFilterType as the enum name and restores it with
 * valueOf.
 */
package io.gallero.sdk.process

import android.os.Parcel
import android.os.Parcelable
import document.ImageFilterType

/**
 * Helper class that encapsulates the operation and ImageFilterType to apply the image filter.
 *
 **/
data class FilterOperation(val filterType: ImageFilterType) : Operation(OperationType.FILTER) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filterType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterOperation> = object : Parcelable.Creator<FilterOperation> {
            override fun createFromParcel(source: Parcel): FilterOperation {
                // The !! throws on a null string, and valueOf throws on a name that matches no
                // constant. The written name must therefore match a current ImageFilterType.
                return FilterOperation(ImageFilterType.valueOf(source.readString()!!))
            }

            override fun newArray(size: Int): Array<FilterOperation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
