/*
 * Describes the bank connection behind a debit: iban and finanzinstitut may be null, while
 * bankTyp, adresse and kontoinhaber are declared non-null.
 */
package ch.pelsanix.mobile.myhelsana.data.debitauthorization

import ch.pelsanix.mobile.myhelsana.data.auftrag.PaymentAddressDto
import ch.pelsanix.mobile.myhelsana.data.partner.AccountHolderDto
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.BankType
import com.google.gson.annotations.SerializedName

/**
 * A plain class, not a data class, so it has no generated equals, hashCode, copy or toString.
 */
class DebitBankDetailsDto(
    @SerializedName("iban")
    val iban: String?,
    @SerializedName("finanzinstitut")
    val finanzinstitut: String?,
    @SerializedName("bankTyp")
    val bankTyp: BankType,
    @SerializedName("adresse")
    val adresse: PaymentAddressDto,
    @SerializedName("kontoinhaber")
    val kontoinhaber: AccountHolderDto
)
