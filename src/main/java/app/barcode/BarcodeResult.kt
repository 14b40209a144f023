/*
 * Holds one decoded barcode and carries it across Android parcels. The secondary constructors all
 * feed the primary one: one also sets the image, one derives the bit count from the byte length,
 * and one copies another result with new parsed data. writeToParcel and CREATOR.createFromParcel
 * walk the fields in the same fixed order, using counts and presence flags so the reader knows how
 * much follows. The image is never written, so a rebuilt result always has a null image.
 */
package app.barcode

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult

/**
 * A detected barcode.
 *
 * @property text Barcode payload as String.
 * @property rawBytes Barcode payload as ByteArray.
 * @property resultPoints Points which delimit the detected barcode area.
 * @property barcodeFormat Type of the detected barcode.
 */
class BarcodeResult(
    val text: String,
    val rawBytes: ByteArray,
    private val numBits: Int,
    private var resultPoints: Array<ScanPoint>,
    val barcodeFormat: BarcodeFormat,
    private val formattedResult: BarCodeFormattedResult?,
    /** Parsed content. */
    val formattedData: BarcodeFormattedData?,
    /** Additional information. */
    val metadata: Map<BarcodeMetadataKey2, String>,
) : Parcelable {

    /** Optional image; it is not written to the parcel. */
    var image: Bitmap? = null
        /**
         * Only the secondary constructor that takes an image sets this; the primary constructor
         * leaves it null.
         */
        private set

    constructor(
        text: String,
        rawBytes: ByteArray,
        numBits: Int,
        resultPoints: Array<ScanPoint>,
        barcodeFormat: BarcodeFormat,
        barcodeDocumentFormat: BarCodeFormattedResult?,
        formattedData: BarcodeFormattedData?,
        image: Bitmap?,
        metadata: Map<BarcodeMetadataKey2, String>
    ) : this(
        text,
        rawBytes,
        numBits,
        resultPoints,
        barcodeFormat,
        barcodeDocumentFormat,
        formattedData,
        metadata
    ) {
        this.image = image
    }

    /**
     * Derives numBits as eight per byte, so 5 raw bytes give 40 bits.
     */
    constructor(
        text: String,
        rawBytes: ByteArray,
        resultPoints: Array<ScanPoint>,
        format: BarcodeFormat,
        documentFormat: BarCodeFormattedResult?,
        formattedData: BarcodeFormattedData?,
        image: Bitmap?,
        metadata: Map<BarcodeMetadataKey2, String>
    ) : this(
        text,
        rawBytes,
        (rawBytes.size * 8),
        resultPoints,
        format,
        documentFormat,
        formattedData,
        image,
        metadata
    )

    /** Creates a shallow copy of [item] with [formattedData] in place of its own. */
    constructor(item: BarcodeResult, formattedData: BarcodeFormattedData?) : this(
        item.text,
        item.rawBytes,
        item.numBits,
        item.resultPoints,
        item.barcodeFormat,
        item.formattedResult,
        formattedData,
        item.image,
        item.metadata
    )

    /** Value of the barcode content. */
    val displayText: String
        get() = if (metadata.containsKey(BarcodeMetadataKey2.UpcEanExtension)) {
            // With text "012345678905" and an extension of "12" this yields "012345678905 12".
            text + " " + metadata[BarcodeMetadataKey2.UpcEanExtension]
        } else {
            text
        }

    override fun describeContents(): Int = 0

    /**
     * Any change to the order or type of writes here must be matched in createFromParcel, which
     * reads the same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeByteArray(rawBytes)
        dest.writeInt(numBits)
        // The point count goes first so the reader knows how many ScanPoint records follow.
        dest.writeInt(resultPoints.size)
        for (scanPoint in resultPoints) {
            scanPoint.writeToParcel(dest, 0)
        }
        // Stored by constant name; on read, valueOf throws IllegalArgumentException for a name
        // that is no longer a constant.
        dest.writeString(barcodeFormat.name)
        dest.writeParcelable(formattedResult, flags)
        if (formattedData != null) {
            // A 1 or 0 flag marks whether formattedData follows, since its own writer cannot
            // encode null.
            dest.writeInt(1)
            formattedData.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        // Entry count first, then each key's name and its value in map order.
        dest.writeInt(metadata.size)
        for ((key, value) in metadata) {
            dest.writeString(key.name)
            dest.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeResult> =
            object : Parcelable.Creator<BarcodeResult> {
                override fun createFromParcel(source: Parcel): BarcodeResult {
                    val text = source.readString()!!
                    val rawBytes = source.createByteArray()!!
                    val numBits = source.readInt()
                    val points = source.readInt()
                    val resultPoints: Array<ScanPoint> =
                        Array(points) { ScanPoint.CREATOR.createFromParcel(source) }
                    val barcodeFormat = BarcodeFormat.valueOf(source.readString()!!)
                    // The class loader of this class is passed so the parcel can locate
                    // BarCodeFormattedResult when unmarshalling.
                    val formattedResult =
                        source.readParcelable<BarCodeFormattedResult>(
                            BarcodeResult::class.java.classLoader
                        )
                    val formattedData =
                        if (source.readInt() != 0) {
                            BarcodeFormattedData.CREATOR.createFromParcel(source)
                        } else {
                            null
                        }

                    val metadataSize = source.readInt()
                    // LinkedHashMap keeps entries in written order; values are typed nullable
                    // because readString may return null.
                    val metadata = LinkedHashMap<BarcodeMetadataKey2, String?>(metadataSize)
                    repeat(metadataSize) {
                        metadata[BarcodeMetadataKey2.valueOf(source.readString()!!)] =
                            source.readString()
                    }

                    // The cast hands the nullable-valued map to the constructor as is, without
                    // copying or checking entries.
                    @Suppress("UNCHECKED_CAST")
                    return BarcodeResult(
                        text,
                        rawBytes,
                        numBits,
                        resultPoints,
                        barcodeFormat,
                        formattedResult,
                        formattedData,
                        metadata as Map<BarcodeMetadataKey2, String>
                    )
                }

                override fun newArray(size: Int): Array<BarcodeResult?> = arrayOfNulls(size)
            }
    }
}
