package app.barcode

import java.util.EnumSet

/**
 * Additional configuration values for the barcode scanner.
 *
 * @property minimumTextLength Minimum text length of a barcode.
 * @property maximumTextLength Maximum text length of a barcode.
 * @property minimum1DQuietZoneSize Minimal size of the quiet zone around a 1D barcode.
 * @property gs1DecodingEnabled Whether GS1 decoding is enabled.
 * @property msiPlesseyChecksumAlgorithms Checksum algorithms used for MSI Plessey barcodes.
 * @property stripCheckDigits Whether check digits are stripped.
 * @property lowPowerMode Whether the low power mode of the 1D decoders is enabled.
 */
data class BarcodeScannerConfig2(
    val minimumTextLength: Int = 0,
    val maximumTextLength: Int = 0,
    val minimum1DQuietZoneSize: Int = 10,
    val gs1DecodingEnabled: Boolean = true,
    val msiPlesseyChecksumAlgorithms: EnumSet<MsiPlesseyChecksumAlgorithm> = defaultMsiChecksumAlgorithms,
    val stripCheckDigits: Boolean = false,
    val lowPowerMode: Boolean = false,
) {
    /**
     * This replaces the data-class toString under the name BarcodeScannerAdditionalConfig, so a
     * newly added property only appears here once it is listed by hand.
     */
    override fun toString(): String =
        "BarcodeScannerAdditionalConfig(minimumTextLength=" + minimumTextLength +
            ", maximumTextLength=" + maximumTextLength +
            ", minimum1DQuietZoneSize=" + minimum1DQuietZoneSize +
            ", gs1DecodingEnabled=" + gs1DecodingEnabled +
            ", msiPlesseyChecksumAlgorithms=" + msiPlesseyChecksumAlgorithms +
            ", stripCheckDigits=" + stripCheckDigits +
            ", lowPowerMode=" + lowPowerMode + ")"

    /**
     * Every config built with the default holds this same EnumSet instance, so a change to it
     * shows in all of them.
     */
    companion object {
        /** The default checksum algorithm for MSI_PLESSEY. */
        val defaultMsiChecksumAlgorithms: EnumSet<MsiPlesseyChecksumAlgorithm> = EnumSet.of(MsiPlesseyChecksumAlgorithm.Mod10)
    }
}
