/*
 * Lists the keys of the insurance card screen's settings, each paired with the lower-camel-case
 * string it is stored under; the enum holds no value types or defaults.
 */
package configuration

/**
 * The health insurance card screen's configuration keys: the caller puts each value under its key in the
 * CUSTOM_CONFIGURATION bundle.
 */
enum class ConfigurationKey(val key: String) {
    FLASH_ENABLED("flashEnabled"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    CAMERA_MODULE("cameraModule"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    /**
     * This string and the cancel and enable-camera strings below start lower case, while
     * CameraConfigKey spells its keys of the same names with a capital first letter.
     */
    FINDER_TEXT_HINT("finderTextHint"),
    FINDER_TEXT_HINT_COLOR("finderTextHintColor"),
    DETECTION_STATUS_FAILED_DETECTION_TEXT("detectionStatusFailedDetectionText"),
    DETECTION_STATUS_FAILED_VALIDATION_TEXT("detectionStatusFailedValidationText"),
    DETECTION_STATUS_SUCCESS_TEXT("detectionStatusSuccessText"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps"),
}
