package config

import java.io.Serializable

/**
 * The range of aspect ratios (min to max) of the objects the multiple-objects screen detects; a caller
 * passes it under ConfigKey.DETECT_OBJECT_ASPECT_RATIO_RANGE.
 */
data class AspectRatioRange(val minRatio: Float, val maxRatio: Float) : Serializable
