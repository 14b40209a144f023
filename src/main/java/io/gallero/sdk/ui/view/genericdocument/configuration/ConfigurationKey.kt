/*
 * Names the settings of the generic document scanning view. Each constant carries the string key
 * under which its value is stored. The constants are grouped as camera and orientation options,
 * colors for the top bar, overlay, finder and field confidence, tip and detail colors, button and
 * screen texts, storage and acceptance options, and display configurations.
 */
package io.gallero.sdk.ui.view.genericdocument.configuration

/**
 * Each key is its constant's name in lower camel case, so FLASH_ENABLED maps to "flashEnabled".
 */
enum class ConfigurationKey(val key: String) {
    FLASH_ENABLED("flashEnabled"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    CAMERA_MODULE("cameraModule"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    FIELDS_COUNT_TEXT_COLOR("fieldsCountTextColor"),

    /**
     * One color for each confidence level (high, moderate, low), plus one for the confidence text.
     */
    FIELD_CONFIDENCE_HIGH_COLOR("fieldConfidenceHighColor"),
    FIELD_CONFIDENCE_MODERATE_COLOR("fieldConfidenceModerateColor"),
    FIELD_CONFIDENCE_LOW_COLOR("fieldConfidenceLowColor"),
    FIELD_CONFIDENCE_TEXT_COLOR("fieldConfidenceTextColor"),

    TIP_TEXT_COLOR("tipTextColor"),
    TIP_BACKGROUND_COLOR("tipBackgroundColor"),
    DETAILS_BACKGROUND_COLOR("detailsBackgroundColor"),
    DETAILS_PRIMARY_COLOR("detailsPrimaryColor"),
    DETAILS_ACTION_COLOR("detailsActionColor"),

    /**
     * Texts for the buttons, the fields count and the confidence value.
     */
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    CLEAR_BUTTON_TITLE("clearButtonTitle"),
    SUBMIT_BUTTON_TITLE("submitButtonTitle"),
    FIELDS_COUNT_TEXT("fieldsCountText"),
    CONFIDENCE_VALUE("confidenceValue"),

    /**
     * Screen titles and texts, followed by storage flags, accepted types, a sharpness factor and a
     * caps flag.
     */
    SCAN_BACK_SIDE_TITLE("scanBackSideTitle"),
    SCAN_FRONT_SIDE_TITLE("scanFrontSideTitle"),
    START_SCANNING_TITLE("startScanningTitle"),
    SCANNED_EVERYTHING_TITLE("scannedEverythingTitle"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    IMAGE_TITLE("imageTitle"),
    NO_DATA_TITLE("noDataTitle"),
    SHOULD_SAVE_PHOTO_IMAGE_IN_STORAGE("shouldSavePhotoImageInStorage"),
    SHOULD_SAVE_SIGNATURE_IMAGE_IN_STORAGE("shouldSaveSignatureImageInStorage"),
    ACCEPTED_DOCUMENT_TYPES("acceptedDocumentTypes"),
    SHARPNESS_ACCEPTANCE_FACTOR("sharpnessAcceptanceFactor"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps"),

    /**
     * Settings for how fields and documents are displayed.
     */
    FIELDS_DISPLAY_CONFIGURATION("fieldsDisplayConfiguration"),
    DOCUMENTS_DISPLAY_CONFIGURATION("documentsDisplayConfiguration"),
}
