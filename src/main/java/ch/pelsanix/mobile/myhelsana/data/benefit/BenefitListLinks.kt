package ch.pelsanix.mobile.myhelsana.data.benefit

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem

import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike the other link fields, self is declared non-null, so callers read it without a null
 * check.
 */
data class BenefitListLinks(
    @c_2("self")
    val self: LinksItem
)
