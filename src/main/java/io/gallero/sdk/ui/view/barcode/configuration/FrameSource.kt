/*
 * Names where a frame comes from: nowhere, a video frame, or a captured image.
 */
package io.gallero.sdk.ui.view.barcode.configuration

enum class FrameSource {

    NONE,

    VIDEO_FRAME,

    CAPTURED_IMAGE

}
