/*
 * Wraps one Invoice for binding and turns its actions into LiveData events. showDetails pushes a
 * detail fragment, onResult posts the invoice to the conversation command, and openDocument
 * downloads the attachment on the IO scheduler, toggling loading around the call. Each event field
 * is nullable, and a null one silently drops its action. InvoiceDetailViewModel passes only its
 * documentEvent, so only document opening reaches it.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.StackedLiveData
import ch.pelsanix.mobile.myhelsana.domain.model.document.DownloadedDocument
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.observeOnMainThread
import ch.pelsanix.mobile.myhelsana.main.invoices.view.InvoiceDetailFragment
import ch.pelsanix.mobile.myhelsana.main.shared.ResultListener
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService
import inject.KoinHolder
import inject.inject
import invoice.Invoice
import app.log.AppLog
import io.reactivex.schedulers.Schedulers

data class InvoiceModel constructor(
        val faktura: Invoice,
        val addFragmentEvent: StackedLiveData<Fragment>?,
        val openAttachmentCommand: SingleEventLiveData<DownloadedDocument>?,
        val createConversationCommand: SingleEventLiveData<Invoice>?)
    : KoinHolder, ResultListener {
    val service by inject<DeviceService>()
    val errorHandler by inject<AppErrorMapper>()

    val loading = MutableLiveData<Boolean>()

    /**
     * Ignores both the result flag and the request code and posts the invoice on every call.
     */
    override fun onResult(result: Boolean, requestCode: Int) {
        createConversationCommand?.value = faktura
    }

    fun showDetails() {
        addFragmentEvent?.value = InvoiceDetailFragment.newInstance(faktura.invoiceNumber)
    }

    fun openDocument() {
        val document = faktura.document

        AppLog.log("Opening document for faktura")
        loading.value = true

        // Success and error are both handled on the main thread, where loading is reset in each
        // branch.
        document.download()
                .subscribeOn(Schedulers.io())
                .observeOnMainThread()
                .subscribe(
                        {
                            loading.value = false
                            openAttachmentCommand?.value = it
                        },
                        { throwable ->
                            loading.value = false

                            // The mapped message is shown as a toast; the raw throwable is only
                            // logged.
                            val error = errorHandler.toAppError(throwable)
                            service.toastInfo(error.message)
                            AppLog.warning(throwable, "Could not download document")
                        })
    }
}
