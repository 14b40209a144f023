/*
 * Carries the texts and colours for the license plate confirmation dialog and makes them
 * Parcelable so they can travel in fragment arguments.
 */
package app.licenseplate.dialog

import android.os.Parcel
import android.os.Parcelable

data class LicensePlateDialogConfig(var dialogTitle: String, var dialogMessage: String, var confirmButtonText: String, var retryButtonText: String, var accentColor: Int, var isButtonFilled: Boolean, var filledButtonTextColor: Int) : Parcelable {

    override fun describeContents(): Int = 0
    /**
     * The write order here must match the reads in createFromParcel exactly; the Boolean is
     * written as 1 or 0 because it goes into an int slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(dialogTitle)
        writeString(dialogMessage)
        writeString(confirmButtonText)
        writeString(retryButtonText)
        writeInt(accentColor)
        writeInt(if (isButtonFilled) 1 else 0)
        writeInt(filledButtonTextColor)
    }

    companion object CREATOR : Parcelable.Creator<LicensePlateDialogConfig> {
        /**
         * Reads the fields back in write order; readInt() != 0 restores isButtonFilled, so a
         * stored 1 becomes true.
         */
        override fun createFromParcel(parcel: Parcel): LicensePlateDialogConfig = with(parcel) {
            LicensePlateDialogConfig(
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readInt(),
                readInt() != 0,
                readInt())
        }

        override fun newArray(size: Int): Array<LicensePlateDialogConfig?> = arrayOfNulls(size)
    }
}
