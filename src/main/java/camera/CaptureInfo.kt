/*
 * Carries capture metadata through a Parcel or Java serialization. The parcel form is two ints.
 */
package camera

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Orientation of a captured image and whether it was captured automatically.
 */
data class CaptureInfo(val imageOrientation: Int, val isCapturedAutomatically: Boolean) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel. The Boolean is written as
        // 1 or 0 and read back as true for any non-zero value.
        parcel.writeInt(imageOrientation)
        parcel.writeInt(if (isCapturedAutomatically) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class CaptureInfoCreator() : Parcelable.Creator<CaptureInfo> {
        override fun createFromParcel(parcel: Parcel): CaptureInfo {
            return CaptureInfo(
                parcel.readInt(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<CaptureInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CaptureInfo> = CaptureInfoCreator()
    }
}
