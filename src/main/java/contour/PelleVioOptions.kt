/*
 * Immutable options holding a PelleVio type, built through a fluent Builder whose type defaults to
 * ML_BASED when setType is never called.
 */
package contour

import io.gallero.sdk.core.pellevio.PelleVio

class PelleVioOptions private constructor(val type: PelleVio.Type) {

    private constructor(builder: Builder): this(builder.getType())

    class Builder {

        private var type: PelleVio.Type = PelleVio.Type.ML_BASED

        fun build() = PelleVioOptions(this)

        fun getType(): PelleVio.Type = type

        fun setType(type: PelleVio.Type): Builder {
            this.type = type
            return this
        }
    }
}
