/*
 * Applies a list of image operations to a bitmap through a native ImageProcessor, serialising the
 * operations to JSON with adapters for points, tune types and filter types. The processor is
 * created lazily and every call runs under one lock. Before delegating, a call that asks for
 * SENSITIVE_BINARIZATION on a non-ML_BASED instance is rejected. The CPU flag is set when the
 * caller forces it or when the operations qualify.
 */
package document

import android.graphics.Bitmap
import android.graphics.PointF
import app.blob.BlobManager
import com.google.gson.GsonBuilder
import io.gallero.sdk.core.processor.ImageProcessor
import io.gallero.sdk.core.processor.ImageProcessorConfiguration
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorInitialisationException
import io.gallero.sdk.process.FilterOperation
import io.gallero.sdk.process.ImageFilterTuneType
import io.gallero.sdk.process.Operation
import io.gallero.sdk.process.OperationType
import io.gallero.sdk.process.adapter.ImageFilterTuneTypeAdapter
import io.gallero.sdk.process.adapter.ImageFilterTypeAdapter
import io.gallero.sdk.process.adapter.PointFAdapter
import logging.LoggerFactory

class ImageFilterProcessor(private val type: ProcessorType, blobManager: BlobManager) {

    enum class ProcessorType {
        BASE,
        ML_BASED
    }

    /**
     * Created on the first processing call and reused afterwards; only read or written under lock.
     */
    private var imageProcessor: ImageProcessor? = null

    private val lock = Any()

    private val gson = GsonBuilder()
        .registerTypeAdapter(PointF::class.java, PointFAdapter())
        .registerTypeAdapter(ImageFilterTuneType::class.java, ImageFilterTuneTypeAdapter())
        .registerTypeAdapter(ImageFilterType::class.java, ImageFilterTypeAdapter())
        .create()

    /**
     * The ML_BASED variant points the global processor configuration at the models file during
     * construction, before this instance creates its ImageProcessor.
     */
    init {
        if (type == ProcessorType.ML_BASED) {
            val imageProcessorModelsFilePath = blobManager.getImageProcessorModelsFile().absolutePath
            ImageProcessorConfiguration.initialize(imageProcessorModelsFilePath)
        }
    }

    fun process(image: Bitmap,
                operations: List<Operation>,
                forceCpu: Boolean = false): Bitmap = runProcessing(operations, forceCpu) { processor, ops, isCpuCompatible ->
        val operationsJson = gson.toJson(ops)
        processor.process(image, operationsJson, isCpuCompatible)
    }

    private fun runProcessing(operations: List<Operation>,
                              forceCpu: Boolean,
                              delegate: (ImageProcessor, List<Operation>, Boolean) -> Bitmap): Bitmap {
        // Creation, the ML check and the native call all run under lock, so concurrent callers
        // cannot create two processors or overlap processing on one instance.
        synchronized(lock) {
            val processor = imageProcessor ?: run {
                val imageProcessor = ImageProcessor()
                this@ImageFilterProcessor.imageProcessor = imageProcessor
                imageProcessor
            }
            // Logs and then throws; for example, a BASE instance given a SENSITIVE_BINARIZATION
            // filter fails even if every other operation is valid.
            if (requiresMlProcessor(operations)) {
                LoggerFactory.getLogger().error("ImageProcessor", "${ImageFilterType.SENSITIVE_BINARIZATION.name} filter available only with ML_BASED image processor. Set the GalleroSDK GalleroSDKInitializer.imageProcessorType to ML_BASED to enable it")
                throw ImageProcessorInitialisationException("${ImageFilterType.SENSITIVE_BINARIZATION.name} filter available only with ML_BASED image processor. Set the GalleroSDK GalleroSDKInitializer.imageProcessorType to ML_BASED to enable it")
            }
            // forceCpu can only widen the result: when it is false, the flag is still true if the
            // operations qualify.
            return delegate(processor, operations, forceCpu || isCpuCompatible(operations))
        }
    }

    private fun isCpuCompatible(operations: List<Operation>): Boolean {
        val cpuCompatibleOperations = listOf(OperationType.CROP, OperationType.ROTATE, OperationType.RESIZE)

        // Example: [CROP, filter NONE] is compatible, but adding a GRAYSCALE filter makes it not.
        // An empty list counts as compatible because all is true on empty.
        return operations.all {operation ->
            operation.operationType in cpuCompatibleOperations
                    || (operation is FilterOperation
                    && operation.filterType == ImageFilterType.NONE)
        }
    }

    private fun requiresMlProcessor(operations: List<Operation>): Boolean {
        return type != ImageFilterProcessor.ProcessorType.ML_BASED &&
                operations.any { operation ->
                    operation is FilterOperation && operation.filterType == ImageFilterType.SENSITIVE_BINARIZATION
                }
    }
}
