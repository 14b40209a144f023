/*
 * Gson-serialized device description whose defaults are read from android.os.Build at construction
 * time, so a plain DeviceDto() reports the running device's manufacturer, model and OS release.
 */
package ch.pelsanix.mobile.myhelsana.data.blurdetection

import android.os.Build
import com.google.gson.annotations.SerializedName

data class DeviceDto(
    @SerializedName("client_version") val clientVersion: String = "2.9.3",
    @SerializedName("model") val model: String = Build.MANUFACTURER + " " + Build.MODEL,
    @SerializedName("os") val os: String = "Android",
    @SerializedName("os_version") val osVersion: String = Build.VERSION.RELEASE,
    @SerializedName("ml_model_version") val mlModelVersion: String = "0.0.0",
    @SerializedName("inference_hardware") val inferenceHardware: String? = null,
)
