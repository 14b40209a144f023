/*
 * Contract for passing resume and pause events to a camera component.
 */
package camera

interface CameraLifecycle {
    fun onResume()
    fun onPause()
}
