package ch.pelsanix.mobile.myhelsana.data.debitauthorization

import ch.pelsanix.mobile.myhelsana.data.debitauthorization.enumeration.TargetPayment
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable, so check bankverbindung before reading bank details.
 */
data class DebitZahlerDto(
    @c_2("geltungsbereich")
    val geltungsbereich: TargetPayment?,
    @c_2("bankverbindung")
    val bankverbindung: DebitBankDetailsDto?
)
