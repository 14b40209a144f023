package ch.pelsanix.mobile.myhelsana.data.faktura.elements

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import annotations.FieldMarker as c_2

/**
 * The single document link is required: it is non-null and has no default.
 */
data class FakturaLinks(

    @field:c_2
    @field:com.google.gson.annotations.SerializedName("document")
    val document: LinksItem

)
