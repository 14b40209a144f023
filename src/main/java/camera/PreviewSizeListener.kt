/*
 * Notified with new preview dimensions and the preview mode in effect.
 */
package camera

interface PreviewSizeListener {
    fun onPreviewSizeChanged(previewWidth: Int, previewHeight: Int, cameraPreviewMode: PreviewMode)
}
