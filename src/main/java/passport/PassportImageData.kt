/*
 * Carries the facial image header values of a passport chip between components as a Parcelable.
 * writeToParcel writes the 21 fields in declaration order, each with a presence flag. The Parcel
 * constructor reads them back through readNullableInt in the same order. Adding or moving a field
 * therefore means changing both lists at the same position.
 */
package passport

import android.os.Parcel
import android.os.Parcelable

/**
 * The facial image group (DG2) of a passport chip: each value as the chip gives it, or null when
 * the chip has none.
 */
data class PassportImageData(
    val numberOfImages: Int?,
    val version: Int?,
    val lengthOfRecord: Int?,
    val numberOfFacialImages: Int?,
    val facialRecordDataLength: Int?,
    val numberOfFeaturePoints: Int?,
    val gender: Int?,
    val eyeColor: Int?,
    val hairColor: Int?,
    val featureMask: Int?,
    val expression: Int?,
    val poseAngle: Int?,
    val poseAngleUncertainty: Int?,
    val faceImageType: Int?,
    val imageDataType: Int?,
    val imageWidth: Int?,
    val imageHeight: Int?,
    val imageColorspace: Int?,
    val sourceType: Int?,
    val deviceType: Int?,
    val quality: Int?
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes; each value is preceded by a presence flag.
     */
    constructor(parcel: Parcel) : this(
        readNullableInt(parcel),
        readNullableInt(parcel),
        readNullableInt(parcel),
        readNullableInt(parcel),
        readNullableInt(parcel),
        readNullableInt(parcel),
        readNullableInt(parcel),
        readNullableInt(parcel),
        readNullableInt(parcel),
        readNullableInt(parcel),
        readNullableInt(parcel),
        readNullableInt(parcel),
        readNullableInt(parcel),
        readNullableInt(parcel),
        readNullableInt(parcel),
        readNullableInt(parcel),
        readNullableInt(parcel),
        readNullableInt(parcel),
        readNullableInt(parcel),
        readNullableInt(parcel),
        readNullableInt(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: a null gender followed by an eyeColor of 2 is written as 0, then 1, 2. A null
        // takes one int and a value takes two.
        listOf(numberOfImages, version, lengthOfRecord, numberOfFacialImages, facialRecordDataLength, numberOfFeaturePoints, gender, eyeColor, hairColor, featureMask, expression, poseAngle, poseAngleUncertainty, faceImageType, imageDataType, imageWidth, imageHeight, imageColorspace, sourceType, deviceType, quality).forEach {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else {
                parcel.writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so there are no content flags.
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild it from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<PassportImageData> {
        /**
         * Any nonzero flag means a value follows. Zero means null, and nothing more is read.
         */
        private fun readNullableInt(parcel: Parcel): Int? = if (parcel.readInt() != 0) parcel.readInt() else null

        override fun createFromParcel(parcel: Parcel): PassportImageData = PassportImageData(parcel)

        override fun newArray(size: Int): Array<PassportImageData?> = arrayOfNulls(size)
    }
}
