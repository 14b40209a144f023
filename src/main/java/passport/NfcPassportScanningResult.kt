/*
 * Bundles the DG1 fields, the DG2 image data and an optional photo Uri into one Parcelable. Both
 * groups are written inline and back to back, with no type header, so the constructor must read
 * them in the same order.
 */
package passport

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class NfcPassportScanningResult(val dg1Group: Dg1ScanningResult,
                                     val dg2Group: PassportImageData,
                                     val photo: Uri?) : Parcelable {
    constructor(parcel: Parcel) : this(
        Dg1ScanningResult.CREATOR.createFromParcel(parcel),
        PassportImageData.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(NfcPassportScanningResult::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        dg1Group.writeToParcel(parcel,0)
        dg2Group.writeToParcel(parcel,0)
        parcel.writeParcelable(photo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NfcPassportScanningResult> {
        override fun createFromParcel(parcel: Parcel): NfcPassportScanningResult = NfcPassportScanningResult(parcel)

        override fun newArray(size: Int): Array<NfcPassportScanningResult?> = arrayOfNulls(size)
    }

}
