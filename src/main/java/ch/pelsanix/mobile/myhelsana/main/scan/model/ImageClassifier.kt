/*
 * Loads a TensorFlow Lite document classifier in the background as soon as the object is built. It
 * then classifies bitmaps by resizing them to 400x280, running the model and returning its
 * categories with scores rounded to four decimals, highest first. Loading and every inference run
 * through one single-thread dispatcher, so they execute one at a time. runInference first waits on
 * the loading job, and if loading failed the classifier stays null and an empty list comes back.
 * close releases the model and the dispatcher.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.model

import android.app.Application
import android.graphics.Bitmap
import android.os.Build
import app.log.AppLog
import ch.pelsanix.mobile.myhelsana.helpers.CrashReporter
import ch.pelsanix.mobile.myhelsana.util.roundToDecimals
import ch.pelsanix.mobile.myhelsana.util.runInBackground
import ch.pelsanix.mobile.myhelsana.util.toNormalizedBuffer
import inject.KoinHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import ml.DocumentClassifier
import org.tensorflow.lite.DataType
import org.tensorflow.lite.gpu.CompatibilityList
import org.tensorflow.lite.support.common.FileUtil
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.label.Category
import org.tensorflow.lite.support.metadata.MetadataExtractor
import org.tensorflow.lite.support.model.Model
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer
import java.util.concurrent.Executors

class ImageClassifier(context: Application) : KoinHolder {

    private val application = context
    private val imageProcessor by lazy {
        ImageProcessor.Builder()
            .add(ResizeOp(400, 280, ResizeOp.ResizeMethod.BILINEAR))
            .build()
    }
    /**
     * One worker thread shared by model loading and inference, which keeps the model from being
     * driven by two threads at once.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val compatibilityList by lazy { CompatibilityList() }
    private var device = Model.Device.CPU
    /**
     * Fixed on first read, so it shows whichever device was set at that moment.
     */
    val deviceName: String by lazy { device.toString() }
    private val options by lazy {
        // Evaluated on first use inside loadModel and sets device as a side effect: GPU when the
        // delegate is supported, otherwise five threads on NNAPI from API 28 or on CPU below it.
        if(compatibilityList.isDelegateSupportedOnThisDevice) {
            device = Model.Device.GPU
            Model.Options.Builder().setDevice(device).build()
        } else {
            device = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Model.Device.NNAPI else Model.Device.CPU
            Model.Options.Builder().setNumThreads(5).setDevice(device).build()
        }
    }
    private var classifier: DocumentClassifier? = null
    private var inferenceTimeMs : Long = 0
    val inferenceTime get() = inferenceTimeMs
    var modelVersion = "0.0.0"
        private set
    /**
     * Starts on construction; runInference joins it before touching the classifier.
     */
    private var modelLoadingJob: Job? = runInBackground {
        withContext(dispatcher) {
            loadModel()
        }
    }

    fun close() {
        AppLog.composite.verbose("Close tensor model")
        classifier?.close()
        classifier = null
        dispatcher.close()
    }

    private fun loadModel() {
        // A failure is only reported, so if the classifier was created but reading the metadata
        // failed, inference still works and modelVersion stays 0.0.0.
        runCatching {
            // Load model and read its metadata version
            classifier = DocumentClassifier.newInstance(application, options)
            MetadataExtractor(
                FileUtil.loadMappedFile(application, "document_classifier.tflite")
            ).run {
                if (hasMetadata()) modelVersion = modelMetadata.version()
            }
        }.onFailure {
            CrashReporter.recordException(it)
        }
    }

    private fun List<Category>.toClassificationResults(): List<ClassificationResult> {
        val result = mutableListOf<ClassificationResult>()

        this.forEach { category ->
            result.add(ClassificationResult(category.label, category.score.roundToDecimals(4)))
        }
        // Sorted highest confidence first, so scores 0.2, 0.7 and 0.1 come out as 0.7, 0.2, 0.1.
        result.sortWith(ScoreComparator())

        return result
    }

    private fun logResults(classificationResults: List<ClassificationResult>) {
        AppLog.composite.verbose("Classifier $device Inference time: $inferenceTimeMs ms")
        classificationResults.forEach { classification -> AppLog.composite.verbose("Classifier Inference Results => $classification") }
    }

    suspend fun runInference(bitmap: Bitmap): List<ClassificationResult> {
        // Just wait if model is being loaded.
        modelLoadingJob?.join()
        // Cleared after the first wait so later calls skip the join.
        modelLoadingJob = null
        // Empty list when loading failed or close already ran.
        val tfLiteClassifier = classifier ?: return emptyList()

        return withContext(dispatcher) {
            var inferenceTime : Long
            var classifierResults : List<ClassificationResult>
            // Timing covers resizing, normalising, inference and sorting, but not the wait for
            // loading.
            inferenceTime = System.currentTimeMillis()

            // Create the input tensor
            val tfImage = TensorBuffer.createFixedSize(intArrayOf(1, 400, 280, 3), DataType.FLOAT32)
            // Resize the image to the model input size
            val processedImage = imageProcessor.process(TensorImage.fromBitmap(bitmap)).bitmap

            tfImage.loadBuffer(processedImage.toNormalizedBuffer())

            // Run the inference call
            val outputs = tfLiteClassifier.process(tfImage)

            // Gets classification results
            val classifications = outputs.classProbabilitiesAsCategoryList

            classifierResults = classifications.toClassificationResults()

            inferenceTime = System.currentTimeMillis() - inferenceTime

            inferenceTimeMs = inferenceTime

            classifierResults
        }.also {
            // Logging runs after the dispatcher block returns, back on the caller's context.
            logResults(it)
        }
    }

}
