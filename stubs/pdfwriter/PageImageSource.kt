// Stand-in for the scanning engine's PDF writer (engine not in the tree; the served pure-Java PDF
// libraries read JPEG through java.awt, which Android lacks). It writes a plain PDF 1.4 file: one
// page per newPage, each drawn JPEG embedded as is (DCTDecode) and scaled to fill the page.
package pdfwriter

import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream

class PageImageSource {
    private class PdfPage(val width: Int, val height: Int) {
        val images = mutableListOf<Triple<ByteArray, Int, Int>>()
    }

    private val pages = mutableListOf<PdfPage>()

    fun newPage(width: Int, height: Int) {
        pages += PdfPage(width, height)
    }

    fun drawImage(width: Int, height: Int, rotation: Int, path: String, opener: PdfImage.StreamOpener) {
        val bytes = opener.openStream(File(path)).use { it.readBytes() }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        pages.last().images += Triple(bytes, bounds.outWidth, bounds.outHeight)
    }

    fun writeTo(out: OutputStream) {
        val body = ByteArrayOutputStream()
        val offsets = mutableListOf<Int>()
        fun obj(text: String, stream: ByteArray? = null) {
            offsets += body.size()
            body.write("${offsets.size} 0 obj\n$text".toByteArray())
            if (stream != null) {
                body.write("\nstream\n".toByteArray()); body.write(stream); body.write("\nendstream".toByteArray())
            }
            body.write("\nendobj\n".toByteArray())
        }
        body.write("%PDF-1.4\n".toByteArray())
        // Objects 1 and 2 are the catalog and the page tree; each page then takes its page,
        // content and image objects in turn.
        var next = 3
        val pageIds = pages.map { page -> next.also { next += 2 + page.images.size } }
        obj("<< /Type /Catalog /Pages 2 0 R >>")
        obj("<< /Type /Pages /Kids [${pageIds.joinToString(" ") { "$it 0 R" }}] /Count ${pages.size} >>")
        pages.forEachIndexed { index, page ->
            val id = pageIds[index]
            val xObjects = page.images.indices.joinToString(" ") { "/Im$it ${id + 2 + it} 0 R" }
            obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ${page.width} ${page.height}] " +
                    "/Resources << /XObject << $xObjects >> >> /Contents ${id + 1} 0 R >>")
            val content = page.images.indices.joinToString("\n") { "q ${page.width} 0 0 ${page.height} 0 0 cm /Im$it Do Q" }
                .toByteArray()
            obj("<< /Length ${content.size} >>", content)
            page.images.forEach { (jpeg, w, h) ->
                obj("<< /Type /XObject /Subtype /Image /Width $w /Height $h /ColorSpace /DeviceRGB " +
                        "/BitsPerComponent 8 /Filter /DCTDecode /Length ${jpeg.size} >>", jpeg)
            }
        }
        val xref = body.size()
        body.write("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n".toByteArray())
        offsets.forEach { body.write(String.format("%010d 00000 n \n", it).toByteArray()) }
        body.write("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
        body.writeTo(out)
    }
}
