package ch.pelsanix.mobile.myhelsana.data.zahler.enumaration

import com.google.gson.annotations.SerializedName as c_2

enum class PaymentFrequency {
    @c_2("jaehrlich")  YEARLY,
    @c_2("monatlich") MONTHLY,
    @c_2("2-monatlich") BIMONTHLY,
    @c_2("3-monatlich") QUARTERLY,
    @c_2("halbjaehrlich") HALFYEARLY,
    /**
     * UNKNOWN is the only constant without a c_2 annotation.
     */
    UNKNOWN
}
