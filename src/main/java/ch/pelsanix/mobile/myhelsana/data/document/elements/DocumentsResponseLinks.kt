/*
 * Holds the "self" link from a debit authorization response's "_links" object.
 */
package ch.pelsanix.mobile.myhelsana.data.document.elements

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName

data class DocumentsResponseLinks(
    @SerializedName("self")
    var self: LinksItem
)
