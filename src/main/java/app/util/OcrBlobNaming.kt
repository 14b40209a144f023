package app.util

/**
 * Names of OCR data blobs: the language tag is the file name without its extension, as in
 * "deu.traineddata".
 */
object OcrBlobNaming {
    fun fromFileName(fileName: String): String = fileName.substringBeforeLast('.')
}
