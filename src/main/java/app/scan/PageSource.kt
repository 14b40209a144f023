/*
 * Records how a page's image was obtained; Page defaults to UNDEFINED.
 */
package app.scan

enum class PageSource {
    UNDEFINED, MANUAL_SNAP, AUTOSNAPPING, CAMERA_FRAME, IMPORT
}
