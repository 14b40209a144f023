/*
 * Lists tuning adjustments, each with a numeric code, a name string, and the lower and upper bound
 * of its value range. The four ZERO_BASED types span 0 to 1, and every other type spans -1 to 1.
 * fromCode looks a type up by its code through a SparseArray that is filled once, when the
 * companion loads.
 */
package io.gallero.sdk.process

import android.util.SparseArray

internal enum class ImageFilterTuneType(val code: Int, val filterName: String,
                               val minValue: Float, val maxValue: Float) {
    BRIGHTNESS(0, "BRIGHTNESS", -1f, 1f),
    CONTRAST(1, "CONTRAST", -1f, 1f),
    SATURATION_LOWER_BALANCE(2, "SATURATION_LOWER_BALANCE", -1f, 1f),
    SATURATION_UPPER_BALANCE(3, "SATURATION_UPPER_BALANCE", -1f, 1f),
    VIBRANCE(4, "VIBRANCE", -1f, 1f),
    BLACK_POINT(5, "BLACK_POINT", -1f, 1f),
    WHITE_POINT(6, "WHITE_POINT", -1f, 1f),
    SATURATION(7, "SATURATION", -1f, 1f),
    TINT(8, "TINT", -1f, 1f),
    TEMPERATURE(9, "TEMPERATURE", -1f, 1f),
    SHADOW(10, "SHADOW", -1f, 1f),
    HIGHLIGHTS(11, "HIGHLIGHTS", -1f, 1f),
    SPECIAL_CONTRAST(12, "SPECIAL_CONTRAST", -1f, 1f),
    WHITE_POINT_ZERO_BASED(13, "WHITE_POINT_ZERO_BASED", 0f, 1f),
    BLACK_POINT_ZERO_BASED(14, "BLACK_POINT_ZERO_BASED", 0f, 1f),
    CONTRAST_ZERO_BASED(15, "CONTRAST_ZERO_BASED", 0f, 1f),
    COMBINED_WHITE_BLACK_POINT(16, "COMBINED_WHITE_BLACK_POINT", -1f, 1f),
    COMBINED_SATURATION_ZERO_BASED(17, "COMBINED_SATURATION_ZERO_BASED", 0f, 1f);

    companion object {
        private val valuesByCode = SparseArray<ImageFilterTuneType>()

        init {
            for (type in ImageFilterTuneType.values()) {
                // Each code here is unique; a duplicate code would make the later constant replace
                // the earlier one in the map.
                valuesByCode.put(type.code, type)
            }
        }

        fun fromCode(code: Int): ImageFilterTuneType? {
            val type = valuesByCode[code]
            // An unknown code, such as 18, throws instead of returning null, even though the
            // return type is nullable.
            if (type == null) {
                throw IllegalStateException("No Optimization type for code: $code")
            }
            return type
        }
    }
}
