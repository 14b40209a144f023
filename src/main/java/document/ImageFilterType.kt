/*
 * Enumerates image filters, each with a numeric code and a lowercase name, and supports lookup by
 * code through a map filled once when the companion object loads.
 */
package document

import android.util.SparseArray

enum class ImageFilterType(val code: Int, val filterName: String) {
    NONE(0, "none"),
    COLOR_ENHANCED(1, "color_enhanced"),
    GRAYSCALE(2, "grayscale"),
    PURE_GRAYSCALE(21, "pure_grayscale"),
    BINARIZED(3, "binarized"),
    COLOR_DOCUMENT(4, "color_document"),
    PURE_BINARIZED(11, "pure_binarized"),
    BACKGROUND_CLEAN(13, "background_clean"),
    BLACK_AND_WHITE(14, "black_and_white"),
    OTSU_BINARIZATION(15, "otsu_binarization"),
    DEEP_BINARIZATION(16, "deep_binarization"),
    EDGE_HIGHLIGHT(17, "edge_highlight"),
    LOW_LIGHT_BINARIZATION(18, "low_light_binarization"),
    LOW_LIGHT_BINARIZATION_2(19, "low_light_binarization_2"),
    SENSITIVE_BINARIZATION(20, "sensitive_binarization");

    companion object {

        private val filterMap = SparseArray<ImageFilterType>()

        init {
            for(type in values()) {
                filterMap.put(type.code, type)
            }
        }

        /**
         * The codes have gaps, so for example 5 or 12 match no entry and throw
         * IllegalStateException instead of returning null.
         */
        fun fromCode(code: Int) = filterMap[code] ?: throw IllegalStateException("No Optimization type for code: $code")
    }
}
