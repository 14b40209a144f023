/*
 * Selects the camera. FRONT and FRONT_MIRRORED both open the front camera.
 */
package camera

enum class CameraFacing {
    BACK,
    FRONT,
    FRONT_MIRRORED;
}
