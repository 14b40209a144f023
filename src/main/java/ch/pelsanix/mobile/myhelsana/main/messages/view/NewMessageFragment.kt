/*
 * Composes a message either for an existing conversation, when a conversation id argument is
 * present, or for a new conversation, when a type and subject are given. Arguments are read
 * through getters on every access from the bundle built by newInstance. onViewCreated first
 * attaches observers to the view model's sending, send-enabled, attach and reload streams and to
 * the input's counter state, and only then starts loading or creating the conversation. The view
 * model's canSend value and the input state both write to the same send menu item, so whichever
 * fires last decides whether it is enabled.
 */
package ch.pelsanix.mobile.myhelsana.main.messages.view

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.attachment.OpenAttachmentContract
import app.attachment.OpenAttachmentRequest
import ch.pelsanix.mobile.myhelsana.data.conversation.enumeration.ConversationType
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessageComposeViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.mobile.myhelsana.widget.MessageEditText
import ch.pelsanix.myPelsanix.R
import app.databinding.MessagesBinding3
import messagedata.MessageSentListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewMessageFragment : BindingFragment<MessageComposeViewModel, MessagesBinding3>() {

    /**
     * Null until the options menu is created; until then setSendEnabled has no effect.
     */
    private var sendMenuItem: MenuItem? = null

    override val layoutId: Int
        get() = R.layout.fragment_message
    override val viewModel: MessageComposeViewModel by viewModel()
    override val screenType: AnalyticsTracker.ScreenView
        get() = AnalyticsTracker.ScreenView.NEW_CONVERSATION

    private val conversationId: String?
        get() = arguments?.getString("conversationId")

    private val conversationType: ConversationType?
        get() = arguments?.getString("conversationType")?.let(ConversationType::valueOf)

    private val conversationSubject: String?
        get() = arguments?.getString("conversationSubject")

    /**
     * Registered in a property initializer, so the launcher exists before the fragment is created,
     * as registerForActivityResult requires.
     */
    private val fileLauncher = registerForActivityResult(OpenAttachmentContract()) { secureFiles ->
        onFilesSelected(secureFiles)
    }

    var delegate: MessageSentListener? = null

    private fun setSendEnabled(enabled: Boolean) {
        sendMenuItem?.isEnabled = enabled
    }

    private fun initConversationState() {
        // An id takes priority over type and subject; with no id and either type or subject
        // missing, neither branch runs and the view model is left unset.
        when {
            conversationId != null -> loadExistingConversation()
            conversationType != null && conversationSubject != null -> createConversation(conversationType!!, conversationSubject!!)
        }
    }

    private fun loadExistingConversation() {
        viewModel.loadConversation(conversationId!!)
    }

    private fun createConversation(type: ConversationType, subject: String) {
        viewModel.setTypeAndSubject(type, subject)
    }

    private fun setFieldsEnabled(enabled: Boolean) {
        // The footer text is only toggled for new conversations; for an existing conversation it
        // is left as it is.
        if (conversationId == null) {
            requireViewBinding().footerText.isEnabled = enabled
        }
        requireViewBinding().messageInput.isEnabled = enabled
        requireViewBinding().sendButton.isEnabled = enabled
    }
    
    private fun showFilePicker() {
        val message = resources.getString(R.string.general_upload_datei_auswaehlen)
        fileLauncher.launch(OpenAttachmentRequest(message))
    }
    
    /**
     * An empty selection only logs a debug message and adds no attachments.
     */
    private fun onFilesSelected(uris: List<Uri>) {
        if (uris.isNotEmpty()) {
            viewModel.addAttachments(uris)
        } else {
            timber.log.Timber.d("No valid content.")
        }
    }

    private fun observeUploading() {
        viewModel.isSending.observe(viewLifecycleOwner, ::onUploadingChanged)
    }

    private fun observeSendEnabled() {
        viewModel.canSend.observe(viewLifecycleOwner, ::onSendEnabledChanged)
    }

    private fun observeAttachRequests() {
        // Each messageSentEvent value opens the file picker; the value itself is not used.
        viewModel.messageSentEvent.observe(viewLifecycleOwner, ::onAttachRequested)
    }

    private fun observeCompletion() {
        viewModel.conversationReloadEvent.observe(viewLifecycleOwner, ::onCompletion)
    }

    private fun observeInputState() {
        requireViewBinding().messageInput.state.observe(viewLifecycleOwner, ::onInputStateChanged)
    }

    /**
     * While sending, the inputs and the send button are disabled; a null value leaves them
     * unchanged.
     */
    private fun onUploadingChanged(uploading: Boolean?) {
        if (uploading != null) {
            setFieldsEnabled(!uploading)
        }
    }

    private fun onSendEnabledChanged(canSend: Boolean?) {
        if (canSend != null) {
            setSendEnabled(canSend)
        }
    }

    private fun onAttachRequested(@Suppress("UNUSED_PARAMETER") request: Any?) {
        showFilePicker()
    }

    private fun onCompletion(@Suppress("UNUSED_PARAMETER") reload: Void?) {
        delegate?.onMessageSent()
    }

    private fun onInputStateChanged(state: MessageEditText.CounterState?) {
        // Sending is allowed only when the counter is neither Exceeded nor Empty and the alert is
        // Hidden; a null state passes the first two checks. For example, Exceeded with a hidden
        // alert still disables sending.
        val canSend = state != MessageEditText.CounterState.Exceeded &&
                state != MessageEditText.CounterState.Empty &&
                viewModel.alert.value == AlertBar.AlertState.Hidden
        setSendEnabled(canSend)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.message_send, menu)
        // Takes the first menu item as the send item and disables it until an observer enables it.
        sendMenuItem = menu.getItem(0)
        setSendEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.send_message -> {
                viewModel.sendMessage()
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAttachRequests()
        observeUploading()
        observeSendEnabled()
        observeCompletion()
        observeInputState()

        initConversationState()
    }

    companion object NewMessageFactory {
        /**
         * Only non-null values are stored, so the getters return null for absent keys; the type is
         * stored by name so valueOf can parse it back. The delegate is set on the instance, not in
         * the arguments.
         */
        fun newInstance(delegate: MessageSentListener,
                        conversationId: String?,
                        converationType: ConversationType?,
                        conversationSubject: String?): NewMessageFragment {
            val instance = NewMessageFragment()
            instance.delegate = delegate
            val args = Bundle()
            if (conversationId != null) {
                args.putString("conversationId", conversationId)
            }
            if (converationType != null) {
                args.putString("conversationType", converationType.name)
            }
            if (conversationSubject != null) {
                args.putString("conversationSubject", conversationSubject)
            }
            instance.arguments = args
            return instance
        }
    }
}
