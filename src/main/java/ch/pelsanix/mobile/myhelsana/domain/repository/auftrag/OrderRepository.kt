/*
 * Contract for order data: creating pendenz and insurance-card orders, reading the order journal,
 * checking whether a pendenz already exists and uploading invoices. Read methods return
 * Observables of RxResult, while create and upload calls return the bare response type. As a
 * Refreshable, implementations also receive app-wide refresh and reset calls.
 */
package ch.pelsanix.mobile.myhelsana.domain.repository.auftrag

import app.order.CreatePendenzWrapper
import app.order.ExistingPendenzWrapper
import app.order.InsuranceCardRequestWrapper
import app.order.OrderRecord
import app.refresh.Refreshable
import ch.pelsanix.mobile.myhelsana.data.auftrag.InvoiceUploadResponse
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanSession
import io.reactivex.Observable

interface OrderRepository: Refreshable {
    /**
     * Emits the data-less SharedInstance marker once the request completes.
     */
    fun createOrder(request: CreatePendenzWrapper): Observable<OrderRepositoryImpl.SharedInstance>

    fun getOrders(): Observable<RxResult<List<OrderRecord>>>

    fun observeOrders(): Observable<RxResult<List<OrderRecord>>>

    fun observeExistingPendenz(orderType: OrderType, partnerNr: String, einreicheFrist: String): Observable<RxResult<ExistingPendenzWrapper>>

    fun createInsuranceCardOrder(request: InsuranceCardRequestWrapper): Observable<OrderRepositoryImpl.SharedInstance>

    fun uploadInvoices(
        files: List<AttachmentFile>,
        source: String,
        documentScanData: ScanSession?,
        threshold: Float
    ): Observable<InvoiceUploadResponse>

    fun fetchExistingPendenz(orderType: OrderType, partnerNr: String, einreicheFrist: String): Observable<RxResult<ExistingPendenzWrapper>>
}
