package ch.pelsanix.mobile.myhelsana.data.faktura.elements

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import annotations.c_2

/**
 * The single document link is required: it is non-null and has no default.
 */
data class FakturaLinks(

    @field:c_2
    @field:oa.c_2("document")
    val document: LinksItem

)
