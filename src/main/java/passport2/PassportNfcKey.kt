package passport2

import java.util.Date

/**
 * Key for opening the chip; the reader formats both dates as yyMMdd.
 */
data class PassportNfcKey(
    /**
     * Document Number / Code
     */
    val documentCode: String,
    /**
     * Passport Holder Birth Date
     */
    val birthDate: Date,
    /**
     * Passport Expiry Date
     */
    val expiryDate: Date
)
