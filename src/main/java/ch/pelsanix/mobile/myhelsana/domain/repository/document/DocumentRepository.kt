package ch.pelsanix.mobile.myhelsana.domain.repository.document

import app.refresh.Refreshable
import ch.pelsanix.mobile.myhelsana.data.auftrag.OrderAttachmentDto
import ch.pelsanix.mobile.myhelsana.data.document.DebitAuthorizationResponse
import ch.pelsanix.mobile.myhelsana.domain.model.document.DocumentList
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import debit.DebitAuthorization
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * The user's documents: the whole list, the documents of one business case or conversation, the
 * number of unread documents, and the request for a debit authorization form.
 */
interface DocumentRepository : Refreshable {
    val unreadDocumentsCount: Observable<Int>

    fun getDocuments(): Observable<RxResult<DocumentList>>

    fun reloadDocuments(): Observable<RxResult<DocumentList>>

    /** Keeps the given list (e.g. with documents marked read) as the cached one and emits it. */
    fun replaceDocuments(documentList: DocumentList): ObservableSource<DocumentList>

    fun loadBusinessCaseDocuments(businessCaseId: String, fileNames: List<String>): Observable<RxResult<DocumentList>>

    fun refreshBusinessCaseDocuments(businessCaseId: String, fileNames: List<String>): Observable<RxResult<DocumentList>>

    fun createDocumentsFromAttachments(attachments: List<OrderAttachmentDto>, businessCaseId: String): Observable<RxResult<DocumentList>>

    fun loadConversationDocuments(conversationId: String): Observable<RxResult<DocumentList>>

    fun refreshConversationDocuments(conversationId: String): Observable<RxResult<DocumentList>>

    fun requestDebitAuthorization(debitAuthorization: DebitAuthorization): Observable<DebitAuthorizationResponse>
}
