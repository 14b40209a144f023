/*
 * Data-binding adapters that write order payloads, contact data, addresses and enum labels into a
 * TextView. Most collect optional pieces, raw fields or labels from TextFormatter, and pass the
 * list to joinNonBlank with a newline or space separator, so one view shows a multi-line block.
 * When the bound argument is null, every adapter except bindInsuranceCardReason assigns nothing
 * and the current text stays. The JvmName sets the generated Java class that holds these static
 * functions.
 */
@file:JvmName("OrderTextBindings")

package ch.pelsanix.mobile.myhelsana.binding

import android.widget.TextView
import androidx.databinding.BindingAdapter
import ch.pelsanix.mobile.myhelsana.data.auftrag.AccidentUpdateOrderPayloadSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.AddressUpdateOrderPayloadSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.FranchiseUpdateOrderPayloadSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.PersonUpdateOrderPayloadDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.InsuranceCardReasonType
import ch.pelsanix.mobile.myhelsana.data.partner.AdresseDto
import ch.pelsanix.mobile.myhelsana.data.partner.KontaktSchema
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.util.joinNonBlank
import app.partner.AdresseAdapter

@BindingAdapter("bindAccidentUpdate")
fun TextView.bindAccidentUpdate(nullablePayload: AccidentUpdateOrderPayloadSchema?) =
    nullablePayload?.let {
        // The product name is only looked up when a produkteId exists, while the accident label
        // call always runs and receives unfallEinschluss even when it is null.
        text = listOf(it.vertragsProdukt?.produkteId?.let { produktId -> TextFormatter.productName(context, produktId) }, TextFormatter.accidentRiskLabel(context, it.vertragsProdukt?.unfallEinschluss))
            .joinNonBlank("\n")
    }

@BindingAdapter("bindAddressUpdate")
fun TextView.bindAddressUpdate(nullablePayload: AddressUpdateOrderPayloadSchema?) =
    nullablePayload?.let {
        // Street and house number share one line, so strasse "Hauptweg" and hausnummer "5" give
        // "Hauptweg 5"; postal code and city are joined the same way.
        val streetName = listOf(it.adresse?.strasse, it.adresse?.hausnummer).joinNonBlank(" ")
        val postalCodeCity = listOf(it.adresse?.plz, it.adresse?.ort).joinNonBlank(" ")
        // Lines run from address addition, post box, street line and postal code with city to the
        // country display name.
        text = listOf(
            it.adresse?.zusatz3VorStr,
            it.adresse?.postfach,
            streetName,
            postalCodeCity,
            TextFormatter.countryDisplayName(it.adresse?.land)
        ).joinNonBlank("\n")
    }

@BindingAdapter("bindContact")
fun TextView.bindContact(contact: KontaktSchema?) =
    contact?.let {
        // Email, mobile phone and private phone go on separate lines in that order.
        text = listOf(
            it.email, it.telefonMobile, it.telefonPrivate
        ).joinNonBlank("\n")
    }

@BindingAdapter("bindFranchiseUpdate")
fun TextView.bindFranchiseUpdate(nullablePayload: FranchiseUpdateOrderPayloadSchema?) =
    nullablePayload?.let {
        // Same shape as the accident binding, with the franchise label in place of the accident
        // label.
        text = listOf(it.vertragsProdukt?.produkteId?.let { produktId ->
            TextFormatter.productName(
                context, produktId
            )
        }, TextFormatter.franchiseChfLabel(context, it.vertragsProdukt?.franchise))
            .joinNonBlank("\n")
    }

@BindingAdapter("bindInsuranceCardReason")
fun TextView.bindInsuranceCardReason(type: InsuranceCardReasonType?) {
    // Unlike the other adapters, this one always assigns, so for a null type the view shows
    // whatever the formatter returns for null.
    text = TextFormatter.insuranceCardReasonLabel(context, type)
}

@BindingAdapter("bindPaymentFrequency")
fun TextView.bindPaymentFrequency(nullablePaymentFrequency: PaymentFrequency?) =
    nullablePaymentFrequency?.let { text = TextFormatter.paymentFrequencyLabel(context, it) }

@BindingAdapter("bindPersonUpdate")
fun TextView.bindPersonName(nullablePayload: PersonUpdateOrderPayloadDto?) =
    nullablePayload?.let {
        // isNotEmpty means the order's own name wins as soon as joinName returns any characters.
        val name = OrderModelAccessors.joinName(it.vorname, it.name)
        // Falls back to the partner's name when the order carries no name of its own
        text = if (name.isNotEmpty()) name
        else listOf(it.partner?.vorname, it.partner?.name).joinNonBlank(" ")
    }

@BindingAdapter("bindPersonDetails")
fun TextView.bindPersonDetails(nullablePayload: PersonUpdateOrderPayloadDto?) =
    nullablePayload?.let {
        // All details come from the partner, not from the order's own name fields: title, full
        // name, gender, birth date and marital status.
        text = listOf(
            TextFormatter.titleLabel(context, it.partner?.titel),
            OrderModelAccessors.joinName(it.partner?.vorname, it.partner?.name),
            TextFormatter.genderLabel(context, it.partner?.geschlecht),
            TextFormatter.formatDefaultDate(it.partner?.geburtsdatum),
            TextFormatter.maritalStatusLabel(context, it.partner?.zivilstand)
        ).joinNonBlank("\n")
    }

@BindingAdapter("bindAddressFirstLine")
fun TextView.bindAddressFirstLine(address: AdresseDto?) =
    address?.let {
        // A new AdresseAdapter is created on each binding, here and for the second line below.
        text = AdresseAdapter(it).streetLine
    }

@BindingAdapter("bindAddressSecondLine")
fun TextView.bindAddressSecondLine(address: AdresseDto?) =
    address?.let {
        text = AdresseAdapter(it).zipCity
    }
