/*
 * Translates between the app's BarcodeFormat and the scanner library's BarcodeType in both
 * directions, each constant to the one with the same name. Both functions pair the same sixteen
 * formats, so any of them survives a round trip unchanged; whatever has no arm, including null on
 * the library side, becomes UNKNOWN.
 */
package app.barcode

/**
 * BarcodeFormat.UNKNOWN is the only constant left for the else branch, so it becomes
 * BarcodeType.UNKNOWN.
 */
fun BarcodeFormat.toBarcodeType(): io.gallero.barcodescanner.model.BarcodeType =
    when (this) {
        BarcodeFormat.AZTEC -> io.gallero.barcodescanner.model.BarcodeType.AZTEC
        BarcodeFormat.CODABAR -> io.gallero.barcodescanner.model.BarcodeType.CODABAR
        BarcodeFormat.CODE_39 -> io.gallero.barcodescanner.model.BarcodeType.CODE_39
        BarcodeFormat.CODE_93 -> io.gallero.barcodescanner.model.BarcodeType.CODE_93
        BarcodeFormat.CODE_128 -> io.gallero.barcodescanner.model.BarcodeType.CODE_128
        BarcodeFormat.DATA_MATRIX -> io.gallero.barcodescanner.model.BarcodeType.DATA_MATRIX
        BarcodeFormat.EAN_8 -> io.gallero.barcodescanner.model.BarcodeType.EAN_8
        BarcodeFormat.EAN_13 -> io.gallero.barcodescanner.model.BarcodeType.EAN_13
        BarcodeFormat.ITF -> io.gallero.barcodescanner.model.BarcodeType.ITF
        BarcodeFormat.PDF_417 -> io.gallero.barcodescanner.model.BarcodeType.PDF_417
        BarcodeFormat.QR_CODE -> io.gallero.barcodescanner.model.BarcodeType.QR_CODE
        BarcodeFormat.RSS_14 -> io.gallero.barcodescanner.model.BarcodeType.RSS_14
        BarcodeFormat.RSS_EXPANDED -> io.gallero.barcodescanner.model.BarcodeType.RSS_EXPANDED
        BarcodeFormat.UPC_A -> io.gallero.barcodescanner.model.BarcodeType.UPC_A
        BarcodeFormat.UPC_E -> io.gallero.barcodescanner.model.BarcodeType.UPC_E
        // MSI_PLESSEY is mapped here although it sits only in supportedFormats, not
        // defaultFormats.
        BarcodeFormat.MSI_PLESSEY -> io.gallero.barcodescanner.model.BarcodeType.MSI_PLESSEY
        else -> io.gallero.barcodescanner.model.BarcodeType.UNKNOWN
    }

/**
 * The receiver is nullable, so a null type, BarcodeType.UNKNOWN and any library constant without
 * an arm all fall through to else.
 */
fun io.gallero.barcodescanner.model.BarcodeType?.toBarcodeFormat(): BarcodeFormat =
    when (this) {
        // A format added to only one of the two functions maps to UNKNOWN in the other direction,
        // since both use an else fallback.
        io.gallero.barcodescanner.model.BarcodeType.AZTEC -> BarcodeFormat.AZTEC
        io.gallero.barcodescanner.model.BarcodeType.CODABAR -> BarcodeFormat.CODABAR
        io.gallero.barcodescanner.model.BarcodeType.CODE_39 -> BarcodeFormat.CODE_39
        io.gallero.barcodescanner.model.BarcodeType.CODE_93 -> BarcodeFormat.CODE_93
        io.gallero.barcodescanner.model.BarcodeType.CODE_128 -> BarcodeFormat.CODE_128
        io.gallero.barcodescanner.model.BarcodeType.DATA_MATRIX -> BarcodeFormat.DATA_MATRIX
        io.gallero.barcodescanner.model.BarcodeType.EAN_8 -> BarcodeFormat.EAN_8
        io.gallero.barcodescanner.model.BarcodeType.EAN_13 -> BarcodeFormat.EAN_13
        io.gallero.barcodescanner.model.BarcodeType.ITF -> BarcodeFormat.ITF
        io.gallero.barcodescanner.model.BarcodeType.PDF_417 -> BarcodeFormat.PDF_417
        io.gallero.barcodescanner.model.BarcodeType.QR_CODE -> BarcodeFormat.QR_CODE
        io.gallero.barcodescanner.model.BarcodeType.RSS_14 -> BarcodeFormat.RSS_14
        io.gallero.barcodescanner.model.BarcodeType.RSS_EXPANDED -> BarcodeFormat.RSS_EXPANDED
        io.gallero.barcodescanner.model.BarcodeType.UPC_A -> BarcodeFormat.UPC_A
        io.gallero.barcodescanner.model.BarcodeType.UPC_E -> BarcodeFormat.UPC_E
        io.gallero.barcodescanner.model.BarcodeType.MSI_PLESSEY -> BarcodeFormat.MSI_PLESSEY
        else -> BarcodeFormat.UNKNOWN
    }
