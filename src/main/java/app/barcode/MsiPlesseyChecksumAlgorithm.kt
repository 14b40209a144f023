package app.barcode

/**
 * Checksum algorithm of MSI Plessey barcodes, a set of which the barcode screens hand to the scanner's
 * configuration (BarcodeScannerConfig2).
 */
enum class MsiPlesseyChecksumAlgorithm {
    Mod10
}
