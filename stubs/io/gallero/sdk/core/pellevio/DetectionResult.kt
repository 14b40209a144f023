// Stand-in for the scanning engine's contour-detection results (engine not in the tree).
package io.gallero.sdk.core.pellevio

enum class DetectionResult {
    OK, OK_BUT_TOO_SMALL, OK_BUT_BAD_ANGLES, OK_BUT_BAD_ASPECT_RATIO, OK_OFF_CENTER,
    ERROR_NOTHING_DETECTED, ERROR_TOO_DARK, ERROR_TOO_NOISY
}
