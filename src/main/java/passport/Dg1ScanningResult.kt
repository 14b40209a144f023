/*
 * Holds the fields read from a passport's DG1 data group and makes them Parcelable so they can
 * pass between Android components. A Parcel carries no field names, so the secondary constructor
 * and writeToParcel must keep the same field order. Each nullable Int is stored as a presence flag
 * followed by the value.
 */
package passport

import android.os.Parcel
import android.os.Parcelable

data class Dg1ScanningResult(
    val documentType: String?,
    val issuingStateOrOrganization: String?,
    val documentNumber: String?,
    val checkDigitDocNumber: Int?,
    val optionalData: String?,
    val optionalData2: String?,
    val dateOfBirth6Digit: String?,
    val checkDigitDateOfBirth: String?,
    val sex: String?,
    val dateOfExpiry: String?,
    val checkDigitExpiryDate: String?,
    val nationality: String?,
    val checkDigitComposite: Int?,
    val nameOfDocumentHolder: String?,
    val checkDigitOptionalData: Int?
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. For each Int?, the flag is read first and
     * the value only when the flag is nonzero. Kotlin evaluates arguments left to right, which
     * keeps every read in sequence.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(documentType)
        parcel.writeString(issuingStateOrOrganization)
        parcel.writeString(documentNumber)
        // For example, a digit of 7 is written as the two ints 1 and 7, while null is written as a
        // lone 0, so the reader reads no value after it.
        if (checkDigitDocNumber != null) {
            parcel.writeInt(1)
            parcel.writeInt(checkDigitDocNumber)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(optionalData)
        parcel.writeString(optionalData2)
        parcel.writeString(dateOfBirth6Digit)
        // These check digits are typed String, so they go through writeString, unlike the Int?
        // check digits.
        parcel.writeString(checkDigitDateOfBirth)
        parcel.writeString(sex)
        parcel.writeString(dateOfExpiry)
        parcel.writeString(checkDigitExpiryDate)
        parcel.writeString(nationality)
        if (checkDigitComposite != null) {
            parcel.writeInt(1)
            parcel.writeInt(checkDigitComposite)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(nameOfDocumentHolder)
        if (checkDigitOptionalData != null) {
            parcel.writeInt(1)
            parcel.writeInt(checkDigitOptionalData)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion is named CREATOR, Android finds it as the class's static CREATOR
     * field. NfcPassportScanningResult also calls it directly.
     */
    companion object CREATOR : Parcelable.Creator<Dg1ScanningResult> {
        override fun createFromParcel(parcel: Parcel): Dg1ScanningResult = Dg1ScanningResult(parcel)

        /**
         * Used when unparcelling arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<Dg1ScanningResult?> = arrayOfNulls(size)
    }
}
