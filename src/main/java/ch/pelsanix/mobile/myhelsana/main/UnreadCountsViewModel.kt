package ch.pelsanix.mobile.myhelsana.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.data.auth.FullAccessLiveData
import ch.pelsanix.mobile.myhelsana.domain.repository.conversation.ConversationRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.document.DocumentRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.faktura.FakturaRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The counts behind the main screen's badges (new messages, unread documents, open invoices) and the
 * account's access level, which picks the full or the basic tab menu.
 */
class UnreadCountsViewModel(
    private val conversationRepository: ConversationRepository,
    private val documentRepository: DocumentRepository,
    private val fakturaRepository: FakturaRepository
) : DisposableViewModel() {

    val fullAccess = FullAccessLiveData()

    private val newMessagesCount = MutableLiveData<Int>()
    private val unreadDocumentsCount = MutableLiveData<Int>()
    private val unreadInvoicesCount = MutableLiveData<Int>()

    fun getNewMessagesCount(): LiveData<Int> = newMessagesCount

    fun getUnreadDocumentsCount(): LiveData<Int> = unreadDocumentsCount

    fun getUnreadInvoicesCount(): LiveData<Int> = unreadInvoicesCount

    /** Loads the conversations and follows their count of new messages. */
    fun loadNewMessagesCount() = follow(conversationRepository.loadedNewMessagesCount, newMessagesCount)

    fun loadUnreadDocumentsCount() = follow(documentRepository.unreadDocumentsCount, unreadDocumentsCount)

    /** Follows the count of open invoices, which each load of the invoices publishes, and loads them. */
    fun loadUnreadInvoicesCount() {
        follow(fakturaRepository.fakturasCountSubject, unreadInvoicesCount)
        disposables.add(fakturaRepository.getFakturas().subscribeOn(Schedulers.io()).take(1).subscribe({}, {}))
    }

    private fun follow(counts: Observable<Int>, target: MutableLiveData<Int>) {
        disposables.add(counts.subscribeOn(Schedulers.io()).subscribe(target::postValue) {
            Timber.w(it, "Could not load a badge count")
        })
    }
}
