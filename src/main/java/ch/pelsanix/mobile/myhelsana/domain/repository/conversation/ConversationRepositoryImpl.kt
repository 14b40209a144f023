/*
 * Talks to the conversation-service API to list, load, create, update and message conversations.
 * The full list sits in one ReloadableCache and single conversations in a map of caches keyed by
 * id. Every list result that passes through conversations or reloadConversations recomputes the
 * new-message count pushed into a BehaviorSubject. Writes go straight to the network as multipart
 * posts or a PUT and touch neither cache. Refresh empties the list cache and zeroes the count;
 * reset also replaces the list cache and drops all single-conversation caches.
 */
package ch.pelsanix.mobile.myhelsana.domain.repository.conversation

import io.reactivex.subjects.BehaviorSubject
import ch.pelsanix.mobile.myhelsana.data.conversation.ConversationDto
import ch.pelsanix.mobile.myhelsana.data.conversation.MessageDto
import ch.pelsanix.mobile.myhelsana.data.conversation.UpdateConversationBody
import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.myhelsana.helpers.rx.ReloadableCache
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.util.setReloadHeader
import ch.pelsanix.mobile.traverson.Traverson
import conversation.Conversation
import conversation.Message
import io.reactivex.Observable
import okhttp3.MultipartBody
import app.refresh.RefreshableRegistry

class ConversationRepositoryImpl(
    private val environment: Environment,
    private val traverson: Traverson,
    cacheClearer: RefreshableRegistry
) : ConversationRepository {

    init {
        cacheClearer.register(this)
    }

    /**
     * Declared as var so onReset can swap in a fresh cache.
     */
    private var conversationsCache = createConversationsCache()
    private val conversationCache = HashMap<String, ReloadableCache<Conversation>>()
    /**
     * BehaviorSubject replays its latest count to each new subscriber and holds no value until the
     * first list update or refresh.
     */
    override val newMessagesCount: BehaviorSubject<Int> = BehaviorSubject.create<Int>()

    /**
     * Entries are created on first use per id and live until onReset. The last hop but one picks
     * the entry from the list with a JSONPath filter on conversationId.
     */
    private fun cachedConversation(conversationId: String) = conversationCache.getOrPut(conversationId) {
        ReloadableCache {
            traverson
                .newRequest(environment.apiUrl)
                .addHops(
                    "conversation-service",
                    "conversations",
                    "conversations",
                    "$.[?(@.conversationId=='$conversationId')]",
                    "conversation"
                )
                .withParameters(mapOf("conversationId" to conversationId))
                .setReloadHeader(it)
                .single(ConversationDto::class.java)
                .map { dto -> Conversation(dto) }
                .toObservable()
        }
    }

    private fun createConversationsCache(): ReloadableCache<List<Conversation>> {
        return ReloadableCache {
            traverson
                .newRequest(environment.apiUrl)
                .addHops(
                    "conversation-service",
                    "conversations",
                    "conversations"
                )
                .setReloadHeader(it)
                .list(ConversationDto::class.java)
                .map { dtos -> dtos.map { dto -> Conversation(dto) } }
                .toObservable()
        }
    }

    /**
     * Only Next results carry a list; other results and null leave the count unchanged. Example:
     * three conversations, two with hasNewMessage, emit 2.
     */
    private fun updateNewMessagesCount(conv: RxResult<List<Conversation>>?) {
        val value = (conv as? RxResult.Next)?.value
        if (value != null) {
            newMessagesCount.onNext(value.count { conversation -> conversation.hasNewMessage })
        }
    }

    /**
     * Each read builds a new Observable from the cache, and the count update runs on every
     * emission for each subscriber.
     */
    override val conversations: Observable<RxResult<List<Conversation>>>
        get() = conversationsCache.get().doOnNext {
            updateNewMessagesCount(it)
        }

    override fun getConversation(conversationId: String): Observable<RxResult<Conversation>> {
        return cachedConversation(conversationId).get()
    }

    /**
     * switchMap subscribes to conversations, which starts the list load, then follows
     * newMessagesCount after each list emission. Nothing is emitted until the conversations stream
     * first emits.
     */
    override val loadedNewMessagesCount: Observable<Int>
        get() = conversations.switchMap {
            newMessagesCount
        }

    override fun reloadConversation(conversationId: String): Observable<RxResult<Conversation>> {
        return cachedConversation(conversationId).reload()
    }

    override fun reloadConversations(): Observable<RxResult<List<Conversation>>> {
        return conversationsCache.reload().doOnNext { updateNewMessagesCount(it) }
    }

    override fun sendMessage(
        conversation: Conversation,
        message: Message,
        files: List<AttachmentFile>
    ): Observable<Message> {
        // The missing-link check throws at call time, before any Observable exists. A null message
        // text fails the same way at the !! below.
        val url = conversation.primaryLink ?: throw Exception("Conversation has no create URL")
        val multipartBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("text", message.dto.text!!)
        // Files whose toMultipartPart returns null are left out without error.
        files.forEach { file ->
            file.toMultipartPart()?.let { multipartBuilder.addPart(it) }
        }
        return traverson
            .newRequest(url)
            .post(multipartBuilder.build())
            .single(MessageDto::class.java)
            .map { dto -> Message(dto) }
            .toObservable()
    }

    override fun createConversation(
        conversation: Conversation,
        files: List<AttachmentFile>
    ): Observable<Conversation> {
        // Subject, first message text and type are required through !!, and referringToPartnerNr
        // is always sent empty.
        val multipartBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("subject", conversation.dto.subject!!)
            .addFormDataPart("messages[0].text", conversation.dto.messages!!.first().text!!)
            .addFormDataPart("type", conversation.dto.type.toString())
            .addFormDataPart("referringToPartnerNr", "")
        files.forEach { file ->
            file.toMultipartPart()?.let { multipartBuilder.addPart(it) }
        }
        return traverson
            .newRequest(
                environment.apiUrl
            )
            .addHops("conversation-service", "create")
            .post(multipartBuilder.build())
            .single(ConversationDto::class.java)
            .map { dto -> Conversation(dto) }
            .toObservable()
    }

    override fun updateConversation(conversation: Conversation): Observable<Conversation> {
        // Only the new-message flag goes in the body. A missing secondaryLink throws immediately.
        val url = conversation.secondaryLink!!
        val body = UpdateConversationBody(
            hasNewMessage = conversation.hasNewMessage
        )
        return traverson
            .newRequest(url)
            .put(body)
            .single(ConversationDto::class.java)
            .map { dto -> Conversation(dto) }
            .toObservable()
    }

    /**
     * Single-conversation caches survive a refresh. Only the list cache is cleared, and
     * subscribers to the count see 0.
     */
    override fun onRefresh() {
        conversationsCache.clear()
        newMessagesCount.onNext(0)
    }

    override fun onReset() {
        onRefresh()
        // Replacing the cache after onRefresh leaves the old instance cleared and gives later
        // reads a new one.
        conversationsCache = createConversationsCache()
        conversationCache.clear()
    }
}
