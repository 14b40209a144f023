package ch.pelsanix.mobile.myhelsana.domain.repository.conversation

import bd.a_2
import ch.pelsanix.mobile.myhelsana.data.conversation.ConversationDto
import ch.pelsanix.mobile.myhelsana.data.conversation.MessageDto
import ch.pelsanix.mobile.myhelsana.data.conversation.UpdateConversationBody
import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.myhelsana.helpers.rx.ReloadableCache
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.util.asReload
import ch.pelsanix.mobile.traverson.Traverson
import conversation.Conversation
import conversation.Message
import oc.h_2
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
     * This is a var because onReset swaps in a new cache object, while onRefresh only clears the
     * existing one.
     */
    private var conversationsCache = createConversationsCache()
    private val conversationCache = HashMap<String, ReloadableCache<Conversation>>()
    override val newMessagesCount: a_2<Int> = a_2.R<Int>()

    private fun cachedConversation(conversationId: String) = conversationCache.getOrPut(conversationId) {
        ReloadableCache {
            traverson
                .startWith(environment.apiUrl)
                .follow(
                    "conversation-service",
                    "conversations",
                    "conversations",
                    "$.[?(@.conversationId=='$conversationId')]",
                    "conversation"
                )
                .withParameters(mapOf("conversationId" to conversationId))
                .asReload(it)
                .expecting(ConversationDto::class.java)
                .map { dto -> Conversation(dto) }
                .toObservable()
        }
    }

    private fun createConversationsCache(): ReloadableCache<List<Conversation>> {
        return ReloadableCache {
            traverson
                .startWith(environment.apiUrl)
                .follow(
                    "conversation-service",
                    "conversations",
                    "conversations"
                )
                .asReload(it)
                .expectingList(ConversationDto::class.java)
                .map { dtos -> dtos.map { dto -> Conversation(dto) } }
                .toObservable()
        }
    }

    /**
     * Only a Next result carrying a value updates the count. Errors, other result kinds and null
     * keep the last count.
     */
    private fun updateNewMessagesCount(conv: RxResult<List<Conversation>>?) {
        val value = (conv as? RxResult.Next)?.value
        if (value != null) {
            newMessagesCount.c(value.count { conversation -> conversation.isArchived })
        }
    }

    /**
     * Each access builds a new chain, and every emission it delivers also updates
     * newMessagesCount.
     */
    override val conversations: h_2<RxResult<List<Conversation>>>
        get() = conversationsCache.get().m {
            updateNewMessagesCount(it.d())
        }

    override fun getConversation(conversationId: String): h_2<RxResult<Conversation>> {
        return cachedConversation(conversationId).get()
    }

    override val loadedNewMessagesCount: h_2<Int>
        get() = conversations.t {
            newMessagesCount
        }

    override fun reloadConversation(conversationId: String): h_2<RxResult<Conversation>> {
        return cachedConversation(conversationId).reload()
    }

    override fun reloadConversations(): h_2<RxResult<List<Conversation>>> {
        // A reload updates the count the same way a normal read does.
        return conversationsCache.reload().m { updateNewMessagesCount(it.d()) }
    }

    override fun sendMessage(
        conversation: Conversation,
        message: Message,
        files: List<AttachmentFile>
    ): h_2<Message> {
        // This throws when called, before any stream is built, rather than emitting an error.
        val url = conversation.primaryLink ?: throw Exception("Conversation has no create URL")
        val multipartBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("text", message.dto.text!!)
        // An attachment whose toMultipartPart returns null is skipped without error.
        files.forEach { file ->
            file.toMultipartPart()?.let { multipartBuilder.addPart(it) }
        }
        return traverson
            .startWith(url)
            .post(multipartBuilder.build())
            .expecting(MessageDto::class.java)
            .map { dto -> Message(dto) }
            .toObservable()
    }

    override fun createConversation(
        conversation: Conversation,
        files: List<AttachmentFile>
    ): h_2<Conversation> {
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
            .startWith(
                environment.apiUrl
            )
            .follow("conversation-service", "create")
            .post(multipartBuilder.build())
            .expecting(ConversationDto::class.java)
            .map { dto -> Conversation(dto) }
            .toObservable()
    }

    override fun updateConversation(conversation: Conversation): h_2<Conversation> {
        // Only isArchived goes in the body. A missing secondaryLink throws immediately.
        val url = conversation.secondaryLink!!
        val body = UpdateConversationBody(
            isArchived = conversation.isArchived
        )
        return traverson
            .startWith(url)
            .put(body)
            .expecting(ConversationDto::class.java)
            .map { dto -> Conversation(dto) }
            .toObservable()
    }

    /**
     * Only the list cache is cleared. Per-conversation entries in conversationCache are kept.
     */
    override fun onRefresh() {
        conversationsCache.clear()
        newMessagesCount.c(0)
    }

    override fun onReset() {
        onRefresh()
        // Runs after onRefresh, so the count is already zero when the new list cache is installed.
        conversationsCache = createConversationsCache()
    }
}
