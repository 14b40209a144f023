/*
 * Defines the camera event sent when an MRZ scan is confirmed. MrzScanned compares and hashes by
 * its recognition result alone, so two events that carry equal results are equal.
 */
package io.gallero.sdk.ui.view.mrz

import io.gallero.mrzscanner.model.MRZRecognitionResult
import ui.events.CameraEvent

sealed class MrzEvent : CameraEvent {
    class MrzScanned(
        val mrzRecognitionResult: MRZRecognitionResult
    ) : MrzEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MrzScanned) return false

            if (mrzRecognitionResult != other.mrzRecognitionResult) return false

            return true
        }

        override fun hashCode(): Int {
            return mrzRecognitionResult.hashCode()
        }

        override fun toString(): String {
            return "MrzScanned(mrzRecognitionResult=${mrzRecognitionResult})"
        }
    }
}
