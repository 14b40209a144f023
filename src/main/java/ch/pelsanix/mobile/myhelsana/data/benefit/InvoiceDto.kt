package ch.pelsanix.mobile.myhelsana.data.benefit

import ch.pelsanix.mobile.myhelsana.data.partner.PartnerDto
import ch.pelsanix.mobile.myhelsana.data.vertrag.LeistungserbringerDto

import java.io.Serializable
import java.util.Date

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only behandlungsbeginn and eingangsdatum are overrides. They satisfy InvoiceSchema, so code that
 * needs just these two dates can read them through that interface. Every field may be null.
 */
data class InvoiceDto(
    @c_2("rechnungId")
    val invoiceId: String?,
    @c_2("versicherterId")
    val versicherterId: String?,
    @c_2("behandlungsbeginn")
    override val behandlungsbeginn: Date?,
    @c_2("behandlungsende")
    val behandlungsende: Date?,
    @c_2("eingangsdatum")
    override val eingangsdatum: Date?,
    @c_2("rechnungsdatum")
    val rechnungsdatum: Date?,
    @c_2("leistungserbringer")
    val leistungserbringer: LeistungserbringerDto?,
    @c_2("partner")
    val partner: PartnerDto?
) : InvoiceSchema, Serializable
