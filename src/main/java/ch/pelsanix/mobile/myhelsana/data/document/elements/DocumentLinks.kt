/*
 * Holds the download link from a document's "_links" JSON object.
 */
package ch.pelsanix.mobile.myhelsana.data.document.elements

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import com.google.gson.annotations.SerializedName

data class DocumentLinks(
    @SerializedName("download")
    val download: LinksItem
)
