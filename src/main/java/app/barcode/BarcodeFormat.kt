/*
 * Enumerates the barcode symbologies known to the app plus UNKNOWN, and exposes two fixed lists:
 * defaultFormats with fifteen formats and supportedFormats, which adds MSI_PLESSEY.
 */
package app.barcode

/**
 * Barcode formats. Converted from and to [io.gallero.barcodescanner.model.BarcodeType];
 * anything without a counterpart becomes UNKNOWN.
 */
enum class BarcodeFormat {
    AZTEC,
    CODABAR,
    CODE_39,
    CODE_93,
    CODE_128,
    DATA_MATRIX,
    EAN_8,
    EAN_13,
    ITF,
    PDF_417,
    QR_CODE,
    RSS_14,
    RSS_EXPANDED,
    UPC_A,
    UPC_E,
    /**
     * Included in supportedFormats but left out of defaultFormats.
     */
    MSI_PLESSEY,
    /**
     * In neither list; the converters map any type they cannot match to this constant.
     */
    UNKNOWN;

    companion object {
        /** All default barcode formats available for scanning. */
        @JvmField
        val defaultFormats: List<BarcodeFormat> = listOf(
            AZTEC,
            CODABAR,
            CODE_39,
            CODE_93,
            CODE_128,
            DATA_MATRIX,
            EAN_8,
            EAN_13,
            ITF,
            PDF_417,
            QR_CODE,
            RSS_14,
            RSS_EXPANDED,
            UPC_A,
            UPC_E,
        )

        /** The default formats plus MSI_PLESSEY. */
        @JvmField
        val supportedFormats: List<BarcodeFormat> = listOf(
            AZTEC,
            CODABAR,
            CODE_39,
            CODE_93,
            CODE_128,
            DATA_MATRIX,
            EAN_8,
            EAN_13,
            ITF,
            PDF_417,
            QR_CODE,
            RSS_14,
            RSS_EXPANDED,
            UPC_A,
            UPC_E,
            MSI_PLESSEY,
        )
    }
}
