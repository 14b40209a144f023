package ch.pelsanix.mobile.myhelsana.data.zahler.enumaration

import com.google.gson.annotations.SerializedName

enum class PaymentFrequency {
    @SerializedName("jaehrlich")  YEARLY,
    @SerializedName("monatlich") MONTHLY,
    @SerializedName("2-monatlich") BIMONTHLY,
    @SerializedName("3-monatlich") QUARTERLY,
    @SerializedName("halbjaehrlich") HALFYEARLY,
    /**
     * UNKNOWN is the only constant without a SerializedName annotation.
     */
    UNKNOWN
}
