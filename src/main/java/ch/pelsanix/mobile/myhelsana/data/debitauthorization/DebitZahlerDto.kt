/*
 * Links a TargetPayment geltungsbereich with a DebitBankDetailsDto bankverbindung; both are
 * nullable, so a zahler may carry neither.
 */
package ch.pelsanix.mobile.myhelsana.data.debitauthorization

import ch.pelsanix.mobile.myhelsana.data.debitauthorization.enumeration.TargetPayment
import com.google.gson.annotations.SerializedName

data class DebitZahlerDto(
    @SerializedName("geltungsbereich")
    val geltungsbereich: TargetPayment?,
    @SerializedName("bankverbindung")
    val bankverbindung: DebitBankDetailsDto?
)
