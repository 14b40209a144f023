/*
 * The scanned-card event, carrying the recognition result, that the camera view model emits
 * alongside general UI events.
 */
package io.gallero.sdk.ui.view.hic

import ui.events.CameraEvent
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult

sealed class CameraViewEvent : CameraEvent {

    data class HealthInsuranceCardScanned(val healthInsuranceCardRecognitionResult: HealthInsuranceCardRecognitionResult): CameraViewEvent()
}
