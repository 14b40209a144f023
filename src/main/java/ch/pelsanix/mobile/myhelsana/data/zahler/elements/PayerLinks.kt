package ch.pelsanix.mobile.myhelsana.data.zahler.elements

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName as c_2

/**
 * Each link is nullable and starts as null. The self link is private, so it is not readable from
 * outside.
 */
class PayerLinks {
    @c_2("self")
    private var self: LinksItem? = null

    @c_2("display-edit-zahlungsrythmus")
    var displayEditPaymentFrequency: LinksItem? = null

    @c_2("update-zahlungsrythmus")
    var updatePaymentFrequency: LinksItem? = null

    @c_2("display-edit-exkassozahler")
    var displayEditDisbursementPayer: LinksItem? = null

    @c_2("update-exkassozahler")
    var updateDisbursementPayer: LinksItem? = null
}
