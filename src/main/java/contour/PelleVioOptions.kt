package contour

import io.gallero.sdk.core.pellevio.PelleVio

/**
 * Instances are created only through the Builder.
 */
class PelleVioOptions private constructor(val type: PelleVio.b_2) {

    private constructor(builder: Builder): this(builder.getType())

    class Builder {

        // The Builder defaults to ML_BASED unless setType is called.
        private var type: PelleVio.b_2 = PelleVio.b_2.ML_BASED

        fun build() = PelleVioOptions(this)

        fun getType(): PelleVio.b_2 = type

        fun setType(type: PelleVio.b_2): Builder {
            this.type = type
            return this
        }
    }
}
