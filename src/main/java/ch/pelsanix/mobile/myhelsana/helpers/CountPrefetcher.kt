/*
 * Warms up the new-message and unread-document counts by subscribing once to each repository
 * stream on the IO scheduler. The values are discarded and outcomes are only logged, while a flag
 * blocks repeated prefetches until reset().
 */
package ch.pelsanix.mobile.myhelsana.helpers

import ch.pelsanix.mobile.myhelsana.domain.repository.conversation.ConversationRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.document.DocumentRepository
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class CountPrefetcher(
    private val conversationRepository: ConversationRepository,
    private val documentRepository: DocumentRepository
) {
    private var prefetchStarted = false

    /**
     * The count itself is ignored; only a debug log line is written.
     */
    private fun onMessageCountFetched(integer: Int) {
        Timber.d("Prefetched message count")
    }

    private fun onMessageCountFailed(e: Throwable) {
        Timber.w("Error while prefetching new messages count: $e")
    }

    private fun onDocumentCountFetched(integer: Int) {
        Timber.d("Prefetched document count")
    }

    private fun onDocumentCountFailed(e: Throwable) {
        Timber.w("Error while prefetching new documents count: $e")
    }

    /*
    Subscribes once to the new messages count and the unread documents count, so both are fetched eagerly.
    Further calls do nothing until reset() has been called.
     */
    fun prefetch() {
        if (prefetchStarted) {
            return
        }
        // Set before subscribing, so even a failed fetch keeps prefetch disabled until reset().
        prefetchStarted = true
        // take(1) ends each subscription after the first emitted count; the returned Disposable is
        // not kept, so nothing here cancels the fetch.
        conversationRepository.newMessagesCount
            .subscribeOn(Schedulers.io())
            .take(1)
            .subscribe(this::onMessageCountFetched, this::onMessageCountFailed)
        documentRepository.unreadDocumentsCount
            .subscribeOn(Schedulers.io())
            .take(1)
            .subscribe(this::onDocumentCountFetched, this::onDocumentCountFailed)
    }

    fun reset() {
        prefetchStarted = false
    }
}
