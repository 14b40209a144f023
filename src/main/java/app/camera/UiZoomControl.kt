package app.camera

interface UiZoomControl {
    fun setUiZoomLevel(zoomLevel: Float)
}
