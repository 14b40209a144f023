/*
 * Image formats, each carrying its file extension including the leading dot.
 */
package app.scan

enum class ImageFormat(val extension: String){
    JPG(".jpg"),
    PNG(".png")
}
