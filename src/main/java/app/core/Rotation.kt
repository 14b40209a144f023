/*
 * Names rotations in 90-degree steps from 0 to 360 and advances one step.
 */
package app.core

enum class Rotation(val degrees: Int) {
    ROTATION_0(0),
    ROTATION_90(90),
    ROTATION_180(180),
    ROTATION_270(270),
    ROTATION_360(360),
    ;

    companion object {
        /** Returns the rotation 90 degrees further on; [ROTATION_360] wraps to [ROTATION_90]. */
        fun normalize(type: Rotation): Rotation {
            return when (type) {
                // Both ROTATION_0 and ROTATION_360 map to ROTATION_90, so repeated calls cycle 90,
                // 180, 270, 360 and never return ROTATION_0.
                ROTATION_0, ROTATION_360 -> ROTATION_90
                ROTATION_90 -> ROTATION_180
                ROTATION_180 -> ROTATION_270
                ROTATION_270 -> ROTATION_360
            }
        }
    }
}
