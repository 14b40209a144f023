/*
 * Serves the user's documents from one ReloadableCache, filled by a document-service request. The
 * business-case and conversation lists are filters over that shared list, so loading one of them
 * also fills the others. getDocuments answers from the cached list, the reload variants fetch
 * again bypassing HTTP caches, and replaceDocuments pushes a caller's list into the cache. Debit
 * authorization requests go straight to the server without caching. Registered with the
 * RefreshableRegistry, the repository clears its cache on refresh and replaces it on reset.
 */
package ch.pelsanix.mobile.myhelsana.domain.repository.document

import app.refresh.RefreshableRegistry
import ch.pelsanix.mobile.myhelsana.data.auftrag.OrderAttachmentDto
import ch.pelsanix.mobile.myhelsana.data.document.DebitAuthorizationResponse
import ch.pelsanix.mobile.myhelsana.data.document.DocumentDto
import ch.pelsanix.mobile.myhelsana.domain.model.document.Document
import ch.pelsanix.mobile.myhelsana.domain.model.document.DocumentList
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.myhelsana.helpers.rx.ReloadableCache
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.util.setReloadHeader
import ch.pelsanix.mobile.traverson.Traverson
import debit.DebitAuthorization
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Loads the document list once (document-service → documents) and answers the business-case and
 * conversation lists from it: a business case's documents carry its id and one of the given file
 * names, a conversation's documents carry the conversation id as reference1.
 */
class DocumentRepositoryImpl(
    private val environment: Environment,
    private val traverson: Traverson,
    cacheClearer: RefreshableRegistry
) : DocumentRepository {
    init {
        cacheClearer.register(this)
    }

    /**
     * This is a var because onReset swaps in a fresh cache; subscribers to the old cache's streams
     * stay attached to the old one.
     */
    private var documentsCache = createDocumentsCache()

    /**
     * The cache passes its reload flag into setReloadHeader, and each DTO of the returned list
     * becomes a Document.
     */
    private fun createDocumentsCache() = ReloadableCache { reload ->
        traverson.newRequest(environment.apiUrl)
            .addHops("document-service", "documents", "documents")
            .setReloadHeader(reload)
            .list(DocumentDto::class.java)
            .map { dtos -> DocumentList(dtos.map(::Document)) }
            .toObservable()
    }

    /**
     * Counts the unread documents of each loaded list and skips error results. Because get()
     * follows the cache, an update such as a list with one fewer unread document emits a new
     * count.
     */
    override val unreadDocumentsCount: Observable<Int>
        get() = getDocuments().ofType(RxResult.Next::class.java).map { result ->
            (result.value as DocumentList).documents.count { it.isUnread }
        }

    override fun getDocuments() = documentsCache.get()

    override fun reloadDocuments() = documentsCache.reload()

    /**
     * Stores the list and emits it to everyone following the cache, then returns it as a one-item
     * source.
     */
    override fun replaceDocuments(documentList: DocumentList): ObservableSource<DocumentList> {
        documentsCache.update(documentList)
        return Observable.just(documentList)
    }

    /**
     * Passes error results through unchanged, so the filtered stream stays open for later loads.
     */
    private fun Observable<RxResult<DocumentList>>.filterDocuments(keep: (Document) -> Boolean) = map { result ->
        when (result) {
            is RxResult.Next -> RxResult.Next(DocumentList(result.value.documents.filter(keep)))
            is RxResult.Error -> result
        }
    }

    /**
     * Both conditions must hold, so an empty fileNames list matches no document.
     */
    private fun DocumentDto.matchesBusinessCase(businessCaseId: String, fileNames: List<String>) =
        this.businessCaseId == businessCaseId && fileName in fileNames

    override fun loadBusinessCaseDocuments(businessCaseId: String, fileNames: List<String>) =
        getDocuments().filterDocuments { it.dto.matchesBusinessCase(businessCaseId, fileNames) }

    override fun refreshBusinessCaseDocuments(businessCaseId: String, fileNames: List<String>) =
        reloadDocuments().filterDocuments { it.dto.matchesBusinessCase(businessCaseId, fileNames) }

    /**
     * Builds the list from the attachments alone, without reading or changing the cache.
     */
    override fun createDocumentsFromAttachments(attachments: List<OrderAttachmentDto>, businessCaseId: String): Observable<RxResult<DocumentList>> =
        Observable.just(RxResult.Next(DocumentList(attachments.map { Document.fromAttachment(it, businessCaseId) })))

    override fun loadConversationDocuments(conversationId: String) =
        getDocuments().filterDocuments { it.dto.reference1 == conversationId }

    override fun refreshConversationDocuments(conversationId: String) =
        reloadDocuments().filterDocuments { it.dto.reference1 == conversationId }

    override fun requestDebitAuthorization(debitAuthorization: DebitAuthorization): Observable<DebitAuthorizationResponse> =
        traverson.newRequest(environment.apiUrl)
            .addHops("document-service", "debit-authorization")
            .post(debitAuthorization.dto)
            .single(DebitAuthorizationResponse::class.java)
            .toObservable()

    /**
     * Drops the held list, so the next get() fetches again.
     */
    override fun onRefresh() {
        documentsCache.clear()
    }

    override fun onReset() {
        onRefresh()
        documentsCache = createDocumentsCache()
    }
}
