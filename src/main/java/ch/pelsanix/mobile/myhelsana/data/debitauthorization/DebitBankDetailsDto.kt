package ch.pelsanix.mobile.myhelsana.data.debitauthorization

import ch.pelsanix.mobile.myhelsana.data.auftrag.PaymentAddressDto
import ch.pelsanix.mobile.myhelsana.data.partner.AccountHolderDto
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.BankType
import com.google.gson.annotations.SerializedName as c_2

/**
 * Not a data class, so there is no generated equals or copy. Only iban and finanzinstitut may be
 * null.
 */
class DebitBankDetailsDto(
    @c_2("iban")
    val iban: String?,
    @c_2("finanzinstitut")
    val finanzinstitut: String?,
    @c_2("bankTyp")
    val bankTyp: BankType,
    @c_2("adresse")
    val adresse: PaymentAddressDto,
    @c_2("kontoinhaber")
    val kontoinhaber: AccountHolderDto
)
