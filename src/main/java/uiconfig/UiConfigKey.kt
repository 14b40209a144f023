/*
 * Pairs each UI setting with a fixed string key. Most keys are lower camel case, but the text keys
 * from CANCEL_BUTTON_TITLE to ENABLE_CAMERA_BUTTON_TITLE start with a capital, so any lookup must
 * match that case exactly.
 */
package uiconfig

enum class UiConfigKey(val key: String) {
	FLASH_ENABLED("flashEnabled"),
	SUCCESS_BEEP_ENABLED("successBeepEnabled"),
	ORIENTATION_LOCK_MODE("orientationLockMode"),
	CAMERA_MODULE("cameraModule"),
	CAMERA_PREVIEW_MODE("cameraPreviewMode"),
	TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
	TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
	CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
	FINDER_ASPECT_RATIO("finderAspectRatio"),
	FINDER_LINE_WIDTH("finderLineWidth"),
	FINDER_LINE_COLOR("finderLineColor"),
	FINDER_TEXT_HINT_COLOR("finderTextHintColor"),
	CANCEL_BUTTON_TITLE("CancelButtonTitle"),
	FINDER_TEXT_HINT("FinderTextHint"),
	ENABLE_CAMERA_EXPLANATION_TEXT("EnableCameraExplanationText"),
	ENABLE_CAMERA_BUTTON_TITLE("EnableCameraButtonTitle"),
	USE_BUTTONS_ALL_CAPS("useButtonsAllCaps"),
}
