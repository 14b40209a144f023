package orientation

/**
 * How a camera screen's orientation is set: locked to portrait or landscape, or NONE, following
 * the device. Passed in a screen's configuration bundle, so it is Serializable as every enum is.
 */
enum class CameraOrientationMode {
    NONE,
    PORTRAIT,
    LANDSCAPE,
}
