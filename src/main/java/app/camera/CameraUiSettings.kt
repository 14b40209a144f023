/*
 * Carries a single flag, useCameraX, as an immutable value with data-class equality.
 */
package app.camera

data class CameraUiSettings(
    val useCameraX: Boolean,
)
