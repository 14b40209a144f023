/*
 * Encodes one CameraX ImageProxy to bytes on whichever thread runs it, then reports the outcome
 * through SaveCallback on the supplied executor. run() encodes inside use, so the image is closed
 * whether or not encoding throws. It maps IOException and the codec failure types to SaveError
 * values. It then posts at most one callback: onError when an error was recorded, otherwise
 * onSuccess with the bytes and the image's rotation.
 */
package app.camera

import camerautil.ImageEncoder
import io.gallero.sdk.exceptions.camera.CodecFailedException
import java.io.IOException
import java.util.concurrent.Executor
import androidx.camera.core.ImageProxy

internal class ImageSaver(
    private val image: ImageProxy,

    private val executor: Executor,

    /** The callback used to notify when the save operation is completed. */
    val callback: SaveCallback,
) : Runnable {
    enum class SaveError {
        FILE_IO_FAILED,
        ENCODE_FAILED,
        CROP_FAILED,
        UNKNOWN,
    }

    interface SaveCallback {
        fun onSuccess(outputImage: ByteArray, rotationDegrees: Int)
        fun onError(saveError: SaveError, message: String?, cause: Throwable?)
    }

    /**
     * Posts the callback to the executor, so the listener runs on the caller's chosen thread
     * rather than the one running run().
     */
    private fun notifyError(error: SaveError, message: String?, cause: Throwable?) {
        executor.execute(object : Runnable {
            override fun run() {
                callback.onError(error, message, cause)
            }
        })
    }

    private fun notifySuccess(outputImage: ByteArray, rotationDegrees: Int) {
        executor.execute(object : Runnable {
            override fun run() {
                callback.onSuccess(outputImage, rotationDegrees)
            }
        })
    }

    override fun run() {
        var error: SaveError? = null
        // Starts with a default message and is set to null only after encoding succeeds; the
        // UNKNOWN branch keeps this default.
        var errorMessage: String? = "Failed to transcode mImage"
        var cause: Throwable? = null
        var result: ByteArray? = null
        try {
            image.use { // Auto-close mImage resource.
                result = ImageEncoder.encodeImage(image)
            }
            errorMessage = null
        } catch (e: IOException) {
            cause = e
            error = SaveError.FILE_IO_FAILED
            errorMessage = "Failed to write or close the file"
        } catch (e: CodecFailedException) {
            cause = e
            // Ordinal of the codec failure type: 0 = encoding, 1 = cropping.
            when (e.failureType.ordinal) {
                0 -> {
                    error = SaveError.ENCODE_FAILED
                    errorMessage = "Failed to encode mImage"
                }
                1 -> {
                    error = SaveError.CROP_FAILED
                    errorMessage = "Failed to crop mImage"
                }
                else -> error = SaveError.UNKNOWN
            }
        }
        // error stays null only when encoding threw nothing; success is then posted only for a
        // non-null result, so a null result notifies neither callback.
        if (error != null) {
            notifyError(error, errorMessage, cause)
        } else {
            result?.let {
                notifySuccess(it, image.imageInfo.rotationDegrees)
            }
        }
    }
}
