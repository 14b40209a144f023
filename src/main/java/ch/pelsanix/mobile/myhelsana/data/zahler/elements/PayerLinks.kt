/*
 * Link set of a payer response, one LinksItem per hyphenated JSON key; Gson sets only the keys
 * present, so each omitted link keeps its null default.
 */
package ch.pelsanix.mobile.myhelsana.data.zahler.elements

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName

class PayerLinks {
    @SerializedName("self")
    private var self: LinksItem? = null

    @SerializedName("display-edit-zahlungsrythmus")
    var displayEditPaymentFrequency: LinksItem? = null

    @SerializedName("update-zahlungsrythmus")
    var updatePaymentFrequency: LinksItem? = null

    @SerializedName("display-edit-exkassozahler")
    var displayEditDisbursementPayer: LinksItem? = null

    @SerializedName("update-exkassozahler")
    var updateDisbursementPayer: LinksItem? = null
}
