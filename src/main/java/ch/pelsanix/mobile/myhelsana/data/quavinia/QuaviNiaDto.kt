/*
 * Gson model of four nullable Boolean flags keyed by their JSON names; a null value means the key
 * was missing or explicitly null.
 */
package ch.pelsanix.mobile.myhelsana.data.quavinia

import com.google.gson.annotations.SerializedName

data class QuaviNiaDto(
    @SerializedName("policeBriefversand")
    val policeBriefversand: Boolean?,
    @SerializedName("steuerauszugBriefversand")
    val steuerauszugBriefversand: Boolean?,
    @SerializedName("praemienrechnungBriefversand")
    val praemienrechnungBriefversand: Boolean?,
    @SerializedName("leistungsabrechnungBriefversand")
    val leistungsabrechnungBriefversand: Boolean?,
)
