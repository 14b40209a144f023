// Stand-in for the scanning engine's PDF image source type (engine not in the tree): how the
// writer opens an image file, so a caller can hand it a decrypting stream.
package pdfwriter

import java.io.File
import java.io.InputStream

class PdfImage {
    interface StreamOpener {
        fun openStream(file: File): InputStream
    }
}
