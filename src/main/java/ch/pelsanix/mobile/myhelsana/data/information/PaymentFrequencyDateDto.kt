/*
 * Wraps a single date that Gson reads from the JSON key "date".
 */
package ch.pelsanix.mobile.myhelsana.data.information

import java.util.Date
import com.google.gson.annotations.SerializedName

data class PaymentFrequencyDateDto(
    @SerializedName("date") var date: Date,
)
