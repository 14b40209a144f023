package app.scandata

import ch.pelsanix.mobile.myhelsana.data.blurdetection.BlurInformationDto
import ch.pelsanix.mobile.myhelsana.data.blurdetection.DeviceDto
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanSession
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

private const val PART_NAME = "scanData"

/**
 * The scan-data part of an invoice upload: the blur threshold, the scan's duration, the device and
 * one entry a scanned page, as JSON.
 */
class ScanDataPart(private val scanSession: ScanSession, private val threshold: Float) {
    fun build(): MultipartBody.Part {
        val info = BlurInformationDto(threshold, scanSession.getElapsedSeconds(), DeviceDto())
        scanSession.getPages().forEach { info.addPage(it) }
        val json = AppSupport.createGson().toJson(info)
        return MultipartBody.Part.createFormData(PART_NAME, "$PART_NAME.json", json.toRequestBody("application/json".toMediaType()))
    }
}

/** The scan-data part of an upload without a scan session (files picked from the device): empty. */
class EmptyScanDataPart {
    fun build(): MultipartBody.Part = MultipartBody.Part.createFormData(PART_NAME, "")
}
