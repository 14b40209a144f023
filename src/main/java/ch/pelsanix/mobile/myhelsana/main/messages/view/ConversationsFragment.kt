/*
 * Shows the conversation list and turns view model events into UI actions: a label event navigates
 * to a single conversation screen, a sort header refresh opens a sort popup, an open event flips a
 * conversation's new-message flag, and a detail event starts the message activity for that
 * conversation. The observers are attached in onViewCreated against the view lifecycle, so they
 * are removed with the view and attached again when it is rebuilt. The options menu offers a
 * new-message action that starts the same activity without a conversation id.
 */
package ch.pelsanix.mobile.myhelsana.main.messages.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.ConversationListViewModel
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.SortMode
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.SortModeHolder
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.SortModeSelector
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.myPelsanix.R
import conversation.Conversation
import app.databinding.MessageListBinding2
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.picker.SelectionPopup
import recycler.createViewTypeProvider

/**
 * Conversation list with a sort header. List events go to navigation, the sort popup or
 * new-message toggling.
 */
class ConversationsFragment : BindingFragment<ConversationListViewModel, MessageListBinding2>() {

    override val layoutId: Int = R.layout.fragment_messages
    override val screenType: AnalyticsTracker.ScreenView = AnalyticsTracker.ScreenView.CONVERSATIONS

    /**
     * Resolved lazily through Koin's viewModel delegate the first time it is read.
     */
    override val viewModel: ConversationListViewModel by viewModel()

    /**
     * Starts the message activity with no extras, unlike onOpenConversation, which passes the
     * conversation id.
     */
    private fun openNewMessage() {
        val intent = Intent(context, MessageActivity::class.java)
        startActivity(intent)
    }

    private fun observeNavigationTarget() {
        viewModel.labelEvent.observe(viewLifecycleOwner, ::onNavigationTargetChanged)
    }

    private fun observeSortClicks() {
        viewModel.sortHeader.refreshCommand.observe(viewLifecycleOwner) { showSortPopup(Unit) }
    }

    private fun observeConversationToggle() {
        viewModel.openEvent.observe(viewLifecycleOwner) { it?.let(::onConversationToggled) }
    }

    private fun observeOpenConversation() {
        viewModel.detailEvent.observe(viewLifecycleOwner) { it?.let(::onOpenConversation) }
    }

    /**
     * A null title is ignored, so no navigation happens.
     */
    private fun onNavigationTargetChanged(title: String?) {
        title?.let {
            navigate(ConversationFragment.newInstance(title))
        }
    }

    /**
     * Returns without showing anything when the fragment has no context or no view. The popup
     * lists sort modes from a selector built on the view model, is anchored to the sortMode view,
     * and wraps each mode in a SortModeLabel.
     */
    private fun showSortPopup(@Suppress("UNUSED_PARAMETER") sort: Unit) {
        val context = this.context ?: return
        val view = this.view ?: return

        val sources = SortModeSelector(viewModel)
        SelectionPopup(context, R.style.PopupTheme, sources) { sortMode ->
            SortModeLabel(context, sortMode)
        }.apply {
            setAnchorView(view.findViewById(R.id.sortMode))
            show()
        }
    }

    private fun onConversationToggled(conversation: Conversation) {
        // Flips the new-message flag, so conversations with a new message are marked read and
        // the others unread.
        viewModel.updateConversation(conversation, !conversation.hasNewMessage)
    }

    private fun onOpenConversation(conversation: Conversation) {
        val intent = Intent(context, MessageActivity::class.java)
        intent.putExtra("conversationId", conversation.conversationId)
        startActivity(intent)
    }

    /**
     * Turns on options menu callbacks for this fragment, so onCreateOptionsMenu and
     * onOptionsItemSelected below are called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.message_create, menu)
    }

    /**
     * After the base class builds the view, the binding gets a view type provider built from
     * LayoutSelector; if the base returns a null view, the provider is not set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            this@ConversationsFragment.binding.setStatusViewModel(createViewTypeProvider(LayoutSelector))
        }
    }

    /**
     * Returns false for any other item so it is not reported as handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.new_message -> {
                openNewMessage()
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.general_tab_conversation)
        observeNavigationTarget()
        observeSortClicks()
        observeConversationToggle()
        observeOpenConversation()
    }

    companion object ConversationsFragmentFactory {
        fun newInstance(): ConversationsFragment {
            return ConversationsFragment()
        }
    }

    // Sort headers get their own item layout, all other entries the conversation layout.
    private object LayoutSelector: Function1<Any, Int> {
        /**
         * For example, a SortModeHolder entry gets item_conversation_sort_header, while a
         * Conversation entry falls through to item_conversation.
         */
        override fun invoke(item: Any): Int {
            return when (item) {
                is SortModeHolder -> R.layout.item_conversation_sort_header
                else -> R.layout.item_conversation
            }
        }
    }

    private class SortModeLabel(private val context: Context, private val sortMode: SortMode) {
        /**
         * Gives the formatted label for the sort mode, or an empty string when the formatter
         * returns null.
         */
        override fun toString(): String {
            return TextFormatter.messageSortLabel(context, sortMode) ?: ""
        }
    }
}
