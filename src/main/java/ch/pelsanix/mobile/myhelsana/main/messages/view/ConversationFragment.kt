/*
 * Shows one conversation as a list with the conversation as a header row followed by its messages,
 * and offers a reply action that opens MessageActivity. The id comes from the fragment arguments
 * that newInstance writes, and it drives the first load, swipe reloads and the reply screen. Once
 * the view exists, observers on the MessagesViewModel rebuild the list, open selected documents,
 * follow links and toggle the reply item. The reply item is kept in a field because the loading
 * observer may fire before or after the options menu is created.
 */
package ch.pelsanix.mobile.myhelsana.main.messages.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.MessageListBinding
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.helpers.DocumentManager
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.jaldato.view.JaldaToActivity
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessagesViewModel
import conversation.Conversation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import recycler.ModelAdapter
import ui.widgets.DividerItemDecorationNoLast

class ConversationFragment : BindingFragment<MessagesViewModel, MessageListBinding>() {

    override val viewModel: MessagesViewModel by viewModel()

    override val layoutId = R.layout.fragment_conversation

    /**
     * requireArguments throws if the fragment was built without arguments, and the !! throws if
     * the key is absent, so the fragment must be created through newInstance.
     */
    private val conversationId get() = requireArguments().getString("conversationId")!!

    private val helpers: DocumentManager by inject()

    /**
     * Stays null until onCreateOptionsMenu runs, so every use before then must be null-safe.
     */
    private var replyMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super so the fragment takes part in the options menu from the start.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.general_tab_conversation)

        // A retry or pull-to-refresh calls reloadConversationMessages, while the first load below
        // calls loadConversationMessages.
        binding.loadingStatus.onReloadListener = {
            viewModel.reloadConversationMessages(conversationId)
        }
        binding.loadingStatus.swipeRefreshLayout = binding.refreshLayout

        setUpRecyclerView()
        observeMessages()
        observeDocuments()
        observeReplyEnabled()
        observeLinks()

        // The first load starts only after every observer is attached.
        viewModel.loadConversationMessages(conversationId)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.message_reply, menu)
        replyMenuItem = menu.findItem(R.id.message_reply)
        // If loading has no value yet, the item keeps the enabled state from the menu resource
        // until the observer sets it.
        viewModel.loading.value?.let { isEnabled ->
            replyMenuItem!!.isEnabled = isEnabled
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.message_reply -> {
                openReplyScreen()
                true
            }
            else -> false
        }
    }

    override val screenType: AnalyticsTracker.ScreenView =
        AnalyticsTracker.ScreenView.CONVERSATION_DETAIL

    /**
     * Turns "&amp;" into "&" and removes every double quote. For example, "?a=1&amp;b=2" becomes
     * ?a=1&b=2.
     */
    private fun unescapeLink(link: String) = link.replace("&amp;", "&").replace("\"", "")

    private fun handleLink(link: String) {
        val url = unescapeLink(link)
        // Only CURA_MAILING links open anything. Every other link, with or without an order type, returns here.
        val orderTypeString = Uri.parse(url).getQueryParameter("auftragTyp") ?: ""
        if (orderTypeString != OrderType.CURA_MAILING.name) return

        // A detached fragment has no context, so the link is dropped.
        val context = context ?: return
        // Each parameter is required: if partnerNr or einreichefrist is missing, nothing opens and
        // no error is shown.
        val personenId = Uri.parse(url).getQueryParameter("partnerNr") ?: return
        val fristEinreichung = Uri.parse(url).getQueryParameter("einreichefrist") ?: return

        startActivity(JaldaToActivity.newIntent(context, personenId, fristEinreichung))
    }

    private fun openReplyScreen() {
        // Only the id is passed, so MessageActivity receives no conversation type or subject from
        // here.
        val intent = Intent(context, MessageActivity::class.java)
        intent.putExtra("conversationId", conversationId)
        startActivity(intent)
    }

    private fun setUpRecyclerView() {
        LinearLayoutManager(context).apply {
            binding.messageList.layoutManager = this
            val dividerItemDecoration = DividerItemDecorationNoLast(context, orientation)
            binding.messageList.addItemDecoration(dividerItemDecoration)
        }
    }

    private fun observeLinks() {
        viewModel.linkCommand.observe(viewLifecycleOwner) {
            it?.let(::handleLink)
        }
    }

    private fun observeMessages() {
        viewModel.messages.observe(viewLifecycleOwner) { conversation ->
            conversation?.let {
                // The header goes first, so a conversation with 3 messages gives 4 items with the
                // header at position 0.
                val items = arrayListOf<Any>(it.conversation)
                items.addAll(it.messageModels)
                // Each emission builds a new adapter with a fresh copy of the items, instead of
                // updating the existing one.
                binding.messageList.adapter =
                    ModelAdapter(items, { item: Any ->
                        when (item) {
                            is Conversation -> R.layout.item_conversation_header
                            else -> R.layout.item_message
                        }
                    }, viewLifecycleOwner)
            }
        }
    }

    private fun observeDocuments() {
        viewModel.documentSelectionCommand.observe(viewLifecycleOwner) {
            // Each non-null selection is handed to the injected DocumentManager to open.
            it?.let(helpers::openDownloadedDocument)
        }
    }

    private fun observeReplyEnabled() {
        // The reply item's enabled flag follows the loading value on every change; the safe call
        // skips updates that arrive before the menu exists.
        viewModel.loading.observe(viewLifecycleOwner) { isEnabled ->
            replyMenuItem?.isEnabled = isEnabled
        }
    }

    companion object {
        fun newInstance(
            conversationId: String
        ): ConversationFragment {
            val args = Bundle().apply {
                putString("conversationId", conversationId)
            }
            return ConversationFragment().apply {
                arguments = args
            }
        }
    }
}
