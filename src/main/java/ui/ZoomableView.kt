package ui

/**
 * An overlay drawn over the camera preview: the camera view lays it out over the preview's area.
 */
interface ZoomableView
