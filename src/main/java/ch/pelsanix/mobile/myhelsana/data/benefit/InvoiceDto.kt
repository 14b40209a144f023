/*
 * Holds one invoice's ids, four nullable dates, a LeistungserbringerDto and a PartnerDto, filled
 * by Gson from the SerializedName keys.
 */
package ch.pelsanix.mobile.myhelsana.data.benefit

import ch.pelsanix.mobile.myhelsana.data.partner.PartnerDto
import ch.pelsanix.mobile.myhelsana.data.vertrag.LeistungserbringerDto

import java.io.Serializable
import java.util.Date

import com.google.gson.annotations.SerializedName

data class InvoiceDto(
    @SerializedName("rechnungId")
    val invoiceId: String?,
    @SerializedName("versicherterId")
    val versicherterId: String?,
    @SerializedName("behandlungsbeginn")
    override val behandlungsbeginn: Date?,
    @SerializedName("behandlungsende")
    val behandlungsende: Date?,
    @SerializedName("eingangsdatum")
    override val eingangsdatum: Date?,
    @SerializedName("rechnungsdatum")
    val rechnungsdatum: Date?,
    @SerializedName("leistungserbringer")
    val leistungserbringer: LeistungserbringerDto?,
    @SerializedName("partner")
    val partner: PartnerDto?
) : InvoiceSchema, Serializable
