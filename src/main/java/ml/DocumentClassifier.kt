package ml

import android.content.Context
import org.tensorflow.lite.DataType
import org.tensorflow.lite.support.common.FileUtil
import org.tensorflow.lite.support.label.Category
import org.tensorflow.lite.support.label.TensorLabel
import org.tensorflow.lite.support.metadata.MetadataExtractor
import org.tensorflow.lite.support.model.Model
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

/**
 * The model binding for the asset document_classifier.tflite (the asset is not in the tree): loads
 * the model with the class labels packed in its metadata and runs it on one input tensor.
 */
class DocumentClassifier private constructor(private val model: Model, private val labels: List<String>) {

    class Outputs(private val probabilities: TensorBuffer, private val labels: List<String>) {
        val classProbabilitiesAsCategoryList: List<Category>
            get() = TensorLabel(labels, probabilities).categoryList
    }

    fun process(input: TensorBuffer): Outputs {
        val probabilities = TensorBuffer.createFixedSize(intArrayOf(1, labels.size), DataType.FLOAT32)
        model.run(arrayOf<Any>(input.buffer), mapOf<Int, Any>(0 to probabilities.buffer))
        return Outputs(probabilities, labels)
    }

    fun close() = model.close()

    companion object {
        private const val MODEL_FILE = "document_classifier.tflite"
        private const val LABELS_FILE = "labels.txt"

        @JvmStatic
        fun newInstance(context: Context, options: Model.Options): DocumentClassifier {
            val model = Model.createModel(context, MODEL_FILE, options)
            val labels = FileUtil.loadLabels(MetadataExtractor(model.data).getAssociatedFile(LABELS_FILE))
            return DocumentClassifier(model, labels)
        }
    }
}
