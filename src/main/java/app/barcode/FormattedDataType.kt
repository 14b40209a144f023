/*
 * Lists kinds of structured barcode content, each with a display label.
 */
package app.barcode

/**
 * Types of structured barcode content, each with its display label.
 */
enum class FormattedDataType {
    AAMVA,
    BOARDING_PASS,
    DE_MEDICAL_PLAN,
    DISABILITY_CERTIFICATE,
    ID_CARD_PDF_417,
    SEPA,
    SWISS_QR,
    VCARD;

    /**
     * Labels use camel case without underscores, so SWISS_QR gives "SwissQR"; with no else, a new
     * constant must get a label to compile.
     */
    fun label(): String = when (this) {
        AAMVA -> "AAMVA"
        BOARDING_PASS -> "BoardingPass"
        DE_MEDICAL_PLAN -> "DEMedicalPlan"
        DISABILITY_CERTIFICATE -> "DisabilityCertificate"
        ID_CARD_PDF_417 -> "IDCardPDF417"
        SEPA -> "SEPA"
        SWISS_QR -> "SwissQR"
        VCARD -> "VCard"
    }
}
