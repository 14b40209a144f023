/*
 * Lists the configuration options, each tied to the string key under which its value is stored and
 * looked up. Lookups use the key property, not the constant name.
 */
package io.gallero.sdk.ui.view.barcode.configuration

/**
 * Key strings differ from the constant names, for example BARCODE_FILTER maps to "barcodeFilter".
 */
enum class ConfigurationKey(val key: String) {

    BARCODE_FILTER("barcodeFilter"),
    BARCODE_FORMATS_FILTER("barcodeFormatsFilter"),
    ACCEPTED_DOCUMENT_FORMATS("acceptedDocumentFormats"),
    ENGINE_MODE("engineMode"),
    DELAY_AFTER_FOCUS_COMPLETE_MS("delayAfterFocusCompleteMs"),
    BARCODE_IMAGE_GENERATION_TYPE("barcodeImageGenerationType"),
    FLASH_ENABLED("flashEnabled"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    SUCCESS_BEEP_ENABLED("successBeepEnabled"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    CAMERA_MODULE("cameraModule"),
    CAMERA_ZOOM_FACTOR("cameraZoomFactor"),
    CAMERA_ZOOM_RANGE("cameraZoomRange"),
    LOCK_MIN_FOCUS_DISTANCE("lockMinFocusDistance"),

    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    FINDER_ASPECT_RATIO("finderAspectRatio"),

    FINDER_LINE_WIDTH("finderLineWidth"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_TEXT_HINT_COLOR("finderTextHintColor"),

    /**
     * These four keys start with an uppercase letter, unlike the others, so any lookup must match
     * this exact casing.
     */
    CANCEL_BUTTON_TITLE("CancelButtonTitle"),
    FINDER_TEXT_HINT("FinderTextHint"),
    ENABLE_CAMERA_EXPLANATION_TEXT("EnableCameraExplanationText"),
    ENABLE_CAMERA_BUTTON_TITLE("EnableCameraButtonTitle"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps"),
    AUTO_CANCEL_TIMEOUT("autoCancelTimeout"),

    MINIMUM_TEXT_LENGTH("minimumTextLength"),
    MAXIMUM_TEXT_LENGTH("maximumTextLength"),
    MINIMUM_1D_QUIET_ZONE_SIZE("minimum1DQuietZoneSize"),

    GS1_DECODING_ENABLED("gs1DecodingEnabled"),

    MSI_PLESSEY_CHECKSUM_ALGORITHMS("msiPlesseyChecksumAlgorithms"),
    STRIP_CHECK_DIGITS("stripCheckDigits"),
    LOW_POWER_MODE("lowPowerMode")

}
