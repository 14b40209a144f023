/*
 * Gson model of a debit authorization document, with each JSON key bound by @SerializedName and
 * the "_links" object read into links.
 */
package ch.pelsanix.mobile.myhelsana.data.document

import ch.pelsanix.mobile.myhelsana.data.document.elements.DocumentsResponseLinks
import com.google.gson.annotations.SerializedName
import java.util.Date

data class DebitAuthorizationResponse(
    @SerializedName("date")
    var date: Date,
    @SerializedName("id")
    var id: String,
    @SerializedName("_links")
    var links: DocumentsResponseLinks,
    @SerializedName("mimeType")
    var mimeType: String
)
