package ch.pelsanix.mobile.myhelsana.data.blurdetection

import android.os.Build
import com.google.gson.annotations.SerializedName as c_2

/**
 * Model and osVersion are read from Build when the instance is created. clientVersion and
 * mlModelVersion are fixed defaults.
 */
data class DeviceDto(
    @c_2("client_version") val clientVersion: String = "2.9.3",
    @c_2("model") val model: String = Build.MANUFACTURER + " " + Build.MODEL,
    @c_2("os") val os: String = "Android",
    @c_2("os_version") val osVersion: String = Build.VERSION.RELEASE,
    @c_2("ml_model_version") val mlModelVersion: String = "0.0.0",
    @c_2("inference_hardware") val inferenceHardware: String? = null,
)
