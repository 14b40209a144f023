/*
 * Serves PDFs in demo mode. fetchPdf takes the URL's last path segment as a file name and reads
 * that file through the FileResolver into memory. It returns the bytes as an application/pdf body
 * with an expensive-request delay applied.
 */
package zallevel

import android.net.Uri
import ch.pelsanix.mobile.myhelsana.service.demo.DemoLatency
import ch.pelsanix.mobile.myhelsana.service.demo.DemoLatency.RequestCost
import ch.pelsanix.mobile.myhelsana.service.demo.FileResolver
import io.reactivex.Single
import io.reactivex.SingleSource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.ByteArrayOutputStream

/**
 * Fake implementation responsible for reading mocked pdf files based on the passed in [url].
 */
class DemoPdfDocumentLoader(private val fileResolver: FileResolver) : DocumentApi {

    override fun fetchPdf(url: String): Single<ResponseBody> {
        // A URL without any path segment falls back to the default file name.
        val pdfFile = Uri.parse(url).lastPathSegment ?: DEFAULT_PDF_FILE_NAME
        // defer delays the file read until subscription, so each subscriber reads the file anew.
        // An openFile exception arrives as an error of the Single.
        return Single.defer { loadPdfFile(pdfFile) }
            .let(DemoLatency.createTransformer(RequestCost.EXPENSIVE))
    }

    private fun loadPdfFile(fileName: String): SingleSource<ResponseBody> {
        return Single.just(
            ByteArrayOutputStream().use { outputStream ->
                fileResolver.openFile(fileName).use { inputStream ->
                    inputStream.copyTo(outputStream)
                }
                outputStream.toByteArray()
            }.toResponseBody("application/pdf".toMediaType())
        )
    }

    companion object {
        private const val DEFAULT_PDF_FILE_NAME = "Rueckforderungsbeleg.pdf"
    }
}
