package app.barcode

import android.os.Parcel
import android.os.Parcelable

/**
 * Parsed content of a barcode, shown as a title and a subtitle.
 *
 * @property title Title of the formatted data.
 * @property subtitle Subtitle of the formatted data.
 */
data class BarcodeFormattedData(
    val title: String,
    val subtitle: String,
) : Parcelable {

    /**
     * Field order is the wire format: createFromParcel reads title, then subtitle, in this same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormattedData> =
            object : Parcelable.Creator<BarcodeFormattedData> {
                // The !! throws if readString returns null, e.g. for a parcel not written by
                // writeToParcel.
                override fun createFromParcel(source: Parcel): BarcodeFormattedData =
                    BarcodeFormattedData(source.readString()!!, source.readString()!!)

                override fun newArray(size: Int): Array<BarcodeFormattedData?> = arrayOfNulls(size)
            }
    }
}
