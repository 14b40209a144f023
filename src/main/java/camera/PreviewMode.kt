/*
 * CameraPreview maps FILL_IN to full-bleed preview and FIT_IN to non-full-bleed preview.
 */
package camera

enum class PreviewMode {
    FIT_IN, FILL_IN
}
