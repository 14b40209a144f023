/*
 * Base for step processors that turn either a live preview frame or a captured image's bytes,
 * orientation and optional finder rectangle into a StepResult, or into null.
 */
package io.gallero.sdk.ui.entity.workflow

import android.content.Context
import android.graphics.RectF
import camera.FrameHandler

abstract class StepProcessor(
    private val context: Context,
    private val step: WorkflowStep
) {
    abstract fun processPreviewFrame(
        previewFrame: FrameHandler.Frame
    ): StepResult?

    abstract fun processImage(
        image: ByteArray,
        imageOrientation: Int,
        finderRectF: RectF?
    ): StepResult?
}
