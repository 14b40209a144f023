/*
 * Uploads attachment files as invoices through the repository. It logs each emitted response and
 * any failure with Timber, and otherwise passes the Observable through unchanged.
 */
package app.order2

import ch.pelsanix.mobile.myhelsana.data.auftrag.InvoiceUploadResponse
import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile
import ch.pelsanix.mobile.myhelsana.domain.repository.auftrag.OrderRepository
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanSession
import timber.log.Timber

/**
 * documentScanData and threshold default to null and 1f, and are forwarded to the repository as
 * given.
 */
class InvoiceUploadUseCase(
    private val auftragRepository: OrderRepository,
    private val files: List<AttachmentFile>,
    private val source: String,
    private val documentScanData: ScanSession? = null,
    private val threshold: Float = 1f,
) {
    /**
     * doOnNext logs once per emitted response; doOnError logs and then lets the error propagate.
     */
    fun upload(): io.reactivex.Observable<InvoiceUploadResponse> =
        auftragRepository.uploadInvoices(files, source, documentScanData, threshold)
            .doOnNext { response ->
                logUploadSuccess(response)
            }
            .doOnError { error ->
                logUploadFailure(error)
            }

    private fun logUploadSuccess(response: InvoiceUploadResponse) {
        Timber.d("Successfully created invoice upload")
    }

    private fun logUploadFailure(e: Throwable) {
        Timber.e(e, "Could not create invoice upload")
    }
}
