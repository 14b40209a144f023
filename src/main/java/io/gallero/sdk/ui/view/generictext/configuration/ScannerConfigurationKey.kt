/*
 * Names the scanner's configuration options as enum constants, each paired with the string used as
 * its key. The constants are grouped by purpose: camera behaviour, colors, dimensions, texts, view
 * finder settings, OCR parameters and button capitalization.
 */
package io.gallero.sdk.ui.view.generictext.configuration

/**
 * Key strings are camelCase and differ from the constant names, for example wordBoxHighlightColor
 * for WORDBOX_HIGHLIGHT_COLOR, so a lookup by string must use the key value, not the constant
 * name.
 */
internal enum class ScannerConfigurationKey(val key: String) {
    FLASH_ENABLED("flashEnabled"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    CAMERA_MODULE("cameraModule"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),

    // UI colors
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_TEXT_HINT_COLOR("finderTextHintColor"),

    // UI dimensions
    FINDER_LINE_WIDTH("finderLineWidth"),

    // UI Strings
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),

    // View finder settings
    WORDBOX_HIGHLIGHT_COLOR("wordBoxHighlightColor"),
    WORDBOX_HIGHLIGHT_ENABLED("wordBoxHighlightEnabled"),
    MINIMUM_NUMBER_OF_REQUIRED_FRAMES_WITH_EQUAL_RECOGNITION_RESULT("minimumNumberOfRequiredFramesWithEqualRecognitionResult"),
    MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES("maximumNumberOfAccumulatedFrames"),

    // OCR Parameters
    SUPPORTED_LANGUAGES("supportedLanguages"),
    OCR_RESOLUTION_LIMIT( "ocrResolutionLimit"),

    // Button text capitalization
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps");
}
