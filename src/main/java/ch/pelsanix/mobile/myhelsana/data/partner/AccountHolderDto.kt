package ch.pelsanix.mobile.myhelsana.data.partner

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both properties are nullable and have no defaults, so code that builds one must pass each value,
 * even if it is null.
 */
data class AccountHolderDto (
    @c_2("name")
    var name: String?,
    @c_2("vorname")
    var firstName: String?
)
