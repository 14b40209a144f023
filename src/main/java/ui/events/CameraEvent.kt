package ui.events

/**
 * Marker for the events that SDK view models send to their camera screens.
 */
interface CameraEvent
