package ch.pelsanix.mobile.myhelsana.data.zahler

import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.NoteType
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PayerType
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentDefinition
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only type is non-null; every other payer detail may be missing for a given entry.
 */
data class PayerListItemDto (
    @c_2("inkassoZahlungsmittelDefId")
    val disbursementPaymentDefinition: PaymentDefinition?,

    @c_2("exkassoZahlungsmittelDefId")
    val debtPaymentDefinition: PaymentDefinition?,

    @c_2("zahlungsartCode")
    val paymentFrequency: PaymentFrequency?,

    @c_2("bankverbindung")
    val bankDetails: BankDetailsDto?,

    @c_2("hinweis")
    val note: NoteType?,

    @c_2("typ")
    val type: PayerType

)
