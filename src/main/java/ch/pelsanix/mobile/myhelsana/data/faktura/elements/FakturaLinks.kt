/*
 * Wraps an invoice's "_links" object, which here carries only the document link.
 */
package ch.pelsanix.mobile.myhelsana.data.faktura.elements

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import annotations.FieldMarker

data class FakturaLinks(

    @field:FieldMarker
    @field:com.google.gson.annotations.SerializedName("document")
    val document: LinksItem

)
