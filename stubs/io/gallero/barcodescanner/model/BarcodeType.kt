// Stand-in for the barcode engine's barcode types (the engine is not in the tree and no registry
// serves it).
package io.gallero.barcodescanner.model

enum class BarcodeType {
    AZTEC, CODABAR, CODE_39, CODE_93, CODE_128, DATA_MATRIX, EAN_8, EAN_13, ITF, PDF_417, QR_CODE,
    RSS_14, RSS_EXPANDED, UPC_A, UPC_E, MSI_PLESSEY, UNKNOWN
}

enum class BarcodeMetadataKey { UpcEanExtension }
