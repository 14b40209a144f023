/*
 * Describes one payer entry: two payment definitions, payment rhythm, bank connection, note and
 * payer type. Gson fills each enum property from a JSON string, so that string must equal a
 * constant name or the constant's SerializedName value.
 */
package ch.pelsanix.mobile.myhelsana.data.zahler

import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.NoteType
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PayerType
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentDefinition
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency
import com.google.gson.annotations.SerializedName

data class PayerListItemDto (
    @SerializedName("inkassoZahlungsmittelDefId")
    val disbursementPaymentDefinition: PaymentDefinition?,

    @SerializedName("exkassoZahlungsmittelDefId")
    val debtPaymentDefinition: PaymentDefinition?,

    @SerializedName("zahlungsartCode")
    val paymentFrequency: PaymentFrequency?,

    @SerializedName("bankverbindung")
    val bankDetails: BankDetailsDto?,

    @SerializedName("hinweis")
    val note: NoteType?,

    @SerializedName("typ")
    val type: PayerType

)
