/*
 * Shows the documents list screen and wires it to the shared DocumentsViewModel, whose LiveData
 * drive opening a detail screen, showing the sort popup, starting a document intent and the state
 * of the filter menu item. The options menu is built from the view model's current values. The
 * observers started in onViewCreated then keep the cached filterMenuItem and the filter badge up
 * to date. Choosing the filter item opens DocumentSheetFragment as a dialog.
 */
package ch.pelsanix.mobile.myhelsana.main.documents.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker.ScreenView
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentSortHolder
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentsViewModel
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.SortModeSelector
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessageIntentFactory
import ch.pelsanix.mobile.myhelsana.util.autoCleanedFragmentValue
import ch.pelsanix.mobile.myhelsana.util.setupActionView
import ch.pelsanix.mobile.myhelsana.util.setupBadge
import ch.pelsanix.mobile.myhelsana.util.updateBadgeVisibility
import ch.pelsanix.myPelsanix.R
import com.google.android.material.badge.BadgeDrawable
import app.databinding.DocumentsListBinding
import app.log.AppLog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import recycler.createViewTypeProvider

class DocumentsFragment : BindingFragment<DocumentsViewModel, DocumentsListBinding>() {

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so it outlives this
     * fragment and is the same object other fragments of that activity get when they ask for it.
     */
    override val viewModel: DocumentsViewModel by sharedViewModel()

    private val filterBadgeView: BadgeDrawable by autoCleanedFragmentValue { BadgeDrawable.create(requireContext()) }

    /**
     * Cached so observeFilterEnabled can toggle the item later; while the menu has not been
     * created it stays null and those updates are skipped.
     */
    private var filterMenuItem: MenuItem? = null

    override val layoutId = R.layout.fragment_documents
    override val screenType: ScreenView = ScreenView.DOCUMENTS

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without this flag onCreateOptionsMenu is never called and the filter item never appears.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding only exists after super.onCreateView has inflated the layout, so the view
        // type provider has to be set inside also, not before.
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // Sort header rows and document rows use different item layouts
            binding?.setFilter(createViewTypeProvider { item ->
                if (item is DocumentSortHolder) R.layout.item_document_header else R.layout.item_document
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_filter, menu)
        menu.findItem(R.id.filter)?.also { filter ->
            filter.isEnabled = viewModel.hasDocumentModels.value == true
            filter.setupActionView(this)
            filterBadgeView.setupBadge(filter, resources, viewModel.filterCount.value)
        }
        filterMenuItem = menu.findItem(R.id.filter)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.filter -> with(DocumentSheetFragment.create()) {
                // Shown on the parent's fragment manager under a fixed tag; returning true marks
                // the click as handled.
                show(this@DocumentsFragment.parentFragmentManager, "DOCUMENT_FILTER_DIALOG")
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.general_tab_documents)
        observeErrorMessage()
        observeNavigation()
        observeFilterEnabled()
        observeDocuments()
        observeFilterCount()
    }

    private fun observeErrorMessage() {
        // Every non-null headerText value opens DocumentDetailFragment built from that value; null
        // values are ignored.
        viewModel.headerText.observe(viewLifecycleOwner) {
            if (it != null)
                navigate(DocumentDetailFragment.newInstance(it))
        }
    }

    private fun observeNavigation() {
        // Each sortEvent emission opens a new sort popup; the emitted value itself is not used.
        viewModel.sortModeController.sortEvent.observe(viewLifecycleOwner) {
            showSortMenu()
        }
    }

    private fun showSortMenu() {
        // Returns without showing anything if the fragment is detached or its view is already
        // gone.
        val context = context ?: return
        val topView = view ?: return
        val selector = SortModeSelector(viewModel)
        SortModeView(context, R.style.PopupTheme, selector).also {
            // The popup is anchored to the sortMode view inside this fragment's layout.
            it.setAnchorView(topView.findViewById(R.id.sortMode))
            it.show()
        }
    }

    private fun observeFilterEnabled() {
        viewModel.hasDocumentModels.observe(viewLifecycleOwner) {
            if (it != null) {
                // A null value leaves the item in its current state; if the menu is not built yet,
                // the next onCreateOptionsMenu reads hasDocumentModels directly.
                filterMenuItem?.isEnabled = it
            }
        }
    }

    private fun observeDocuments() {
        // Each selected document starts the activity intent built by MessageIntentFactory.
        viewModel.selectedDocuments.observe(viewLifecycleOwner) { document ->
            requireContext().also { context ->
                startActivity(MessageIntentFactory.createDocumentIntent(context, document!!))
            }
        }
    }

    private fun observeFilterCount() {
        viewModel.filterCount.observe(viewLifecycleOwner) {
            AppLog.info("filter count changed: $it")
            // Besides logging, each new count only changes the badge's visibility.
            filterBadgeView.updateBadgeVisibility(it)
        }
    }

    companion object {
        fun newInstance() = DocumentsFragment()
    }
}
