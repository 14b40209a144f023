/*
 * Immutable options naming an ImageFilterProcessor type, built through a fluent Builder. The type
 * defaults to BASE, which ImageFilterProcessor rejects for SENSITIVE_BINARIZATION filters.
 */
package document

class ProcessorOptions private constructor(val processorType: ImageFilterProcessor.ProcessorType) {

    private constructor(builder: Builder): this(builder.getProcessorType())

    class Builder {

        private var processorType: ImageFilterProcessor.ProcessorType = ImageFilterProcessor.ProcessorType.BASE

        fun build() = ProcessorOptions(this)

        fun getProcessorType(): ImageFilterProcessor.ProcessorType = processorType

        fun setProcessorType(type: ImageFilterProcessor.ProcessorType): Builder {
            this.processorType = type
            return this
        }
    }
}
