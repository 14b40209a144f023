/*
 * Shows the pages of a scan session as a grid of thumbnails and lets the user reorder them by
 * dragging, add or repeat a scan, open a preview and submit. Pages come from
 * viewModel.pageRepository and are pushed into PagesAdapter on every resume. Each drag step
 * changes the adapter's list and writes the full new order back to the repository. The grid always
 * ends with an add tile; pages that scanModel reports above threshold get a retry tile whose
 * options dialog answers through onFragmentResult, keyed by adapter position. View-model LiveData
 * drives the send menu item, the step listener and the blurry dialog.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.view

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker.ScreenView
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanContract
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanSession2
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanInvoiceViewModel
import ch.pelsanix.mobile.myhelsana.util.autoCleanedFragmentValue
import ch.pelsanix.mobile.myhelsana.util.showFragmentOnce
import ch.pelsanix.myPelsanix.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import app.databinding.ScanBinding
import imaging.BitmapScaler
import io.gallero.sdk.GalleroSDK
import app.scan.Page
import app.scan.PageFileManager
import java.io.File
import java.util.Objects
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.review.StepListener

class ScanOverviewFragment : BindingFragment<ScanInvoiceViewModel, ScanBinding>(), FragmentResultListener {
    private val galleroSdk: GalleroSDK by inject()
    override val viewModel: ScanInvoiceViewModel by viewModel()
    private val scanNavigator: ScanNavigator by inject()
    private val scanModel: ScanSession2 by inject()

    private val adapter by autoCleanedFragmentValue { PagesAdapter() }

    /**
     * Registered as a field initializer because the activity-result API needs registration before
     * the fragment is started. A null result finishes the hosting activity; a non-null page is
     * handed to scanNavigator to be saved.
     */
    private val resultLauncher: ActivityResultLauncher<Page?> =
        registerForActivityResult(ScanContract()) { scanResult ->
            if (scanResult == null) {
                activity?.finish()
            } else {
                scanNavigator.saveScanResult(requireContext(), scanResult)
            }
        }
    /**
     * Holds the first item of the inflated menu. It stays null until onCreateOptionsMenu runs, so
     * the enable updates in onResume and in the sending observer do nothing before then.
     */
    private var menuItem : MenuItem? = null
    /**
     * Set only through newInstance; while it is null, submit-enabled and finished events are
     * dropped.
     */
    var stepListener: StepListener? = null
    override val screenType: ScreenView
        get() = ScreenView.NEW_INVOICE_ORDER

    companion object {
        fun newInstance(delegate: StepListener): ScanOverviewFragment {
            return ScanOverviewFragment().apply { this.stepListener = delegate }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opts in to the options-menu callbacks that fill menuItem and handle the send action.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu : Menu, inflater : MenuInflater) {
        inflater.inflate(R.menu.menu_scan_overview, menu)
        menuItem = menu.getItem(0)
    }

    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        return when(item.itemId) {
            R.id.send -> {
                viewModel.submit()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here picks up pages that changed while another screen, such as the scanner or
        // the preview, was on top.
        updatePagesList()

        menuItem?.let {
            // The first menu item is enabled only while the repository holds at least one page.
            it.isEnabled = viewModel.pageRepository.hasPages()
        }
    }

    override val layoutId = R.layout.fragment_scan_overview

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        observeFinishedEvents()
        observeSubmitEnabled()
        observeFileName()
        viewModel.emptyPagesEvents.observe(viewLifecycleOwner) { showBlurryDialog() }
        // The send action stays disabled while this emits true
        viewModel.sending.observe(viewLifecycleOwner) { isBusy ->
            menuItem?.isEnabled = isBusy != true && viewModel.pageRepository.hasPages()
        }
    }

    private fun launchScan() {
        resultLauncher.launch(null)
    }

    private fun launchRescan(page: Page) {
        resultLauncher.launch(page)
    }

    private fun setupRecycler() {
        adapter.setHasStableIds(true)
        binding.pagesRecycler.adapter = adapter
        // Four columns in landscape, two otherwise; with three pages in portrait, the add tile
        // ends up alone on the second row.
        val spanCount = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 2
        val gridLayoutManager = GridLayoutManager(activity, spanCount)
        binding.pagesRecycler.layoutManager = gridLayoutManager

        // Drag is allowed in all four directions and the swipe flags are 0, so swiping never
        // starts and onSwiped stays empty.
        val itemSwipeHandler = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
            0
        ) {

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Type 3 is the add tile, which cannot be dragged.
                if (viewHolder.itemViewType == 3) {
                    return false
                }
                val from = viewHolder.adapterPosition
                // Dropping a page onto the add tile, whose position equals pages.size, places it
                // at the last page index instead; with 3 pages, a target of 3 becomes 2.
                val to = if (target.adapterPosition >= adapter.pages.size) {
                    target.adapterPosition - 1
                } else {
                    target.adapterPosition
                }
                // Remove then insert shifts the items in between by one, matching the
                // notifyItemMoved that follows.
                adapter.pages.add(to, adapter.pages.removeAt(from))
                recyclerView.adapter?.notifyItemMoved(from, to)
                // The repository gets the whole page order after every single move step, not only
                // when the drag ends.
                viewModel.pageRepository.reorderPages(adapter.pages.map { scanItem -> scanItem.page }.toMutableList())
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }
        ItemTouchHelper(itemSwipeHandler).attachToRecyclerView(binding.pagesRecycler)
    }

    private fun observeFileName() {
        viewModel.fileName.observe(viewLifecycleOwner) { scanSessionName ->
            onSessionName(
                scanSessionName
            )
        }
    }

    private fun onSessionName(sessionName: String?) {
        // A null name returns early and leaves the repository's current session name unchanged.
        viewModel.pageRepository.sessionName = sessionName ?: return
    }

    private fun observeSubmitEnabled() {
        viewModel.submitEnabled.observe(viewLifecycleOwner) { enabled -> onSubmitEnabled(enabled) }
    }

    private fun onSubmitEnabled(enabled: Boolean?) {
        stepListener?.setSubmitEnabled(enabled!!)
    }

    private fun observeFinishedEvents() {
        viewModel.finishedEvents.observe(viewLifecycleOwner) {
            stepListener?.onRetry()
        }
    }

    private fun updatePagesList() {
        val pages = viewModel.pageRepository.pages
        adapter.submit(pages)
        // Scrolls so that the newest page is in view.
        binding.pagesRecycler.scrollToPosition(pages.size - 1)
    }

    private inner class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every view type's layout must contain R.id.page, or the non-null assertion fails when
         * the holder is created; retryView is nullable and is only used for type 2.
         */
        val imageView: ImageView = itemView.findViewById(R.id.page)!!
        val retryView: TextView? = itemView.findViewById(R.id.scanRetry)
    }

    private inner class PagesAdapter : RecyclerView.Adapter<PageViewHolder>() {
        val pages: MutableList<ScanPageItem> = mutableListOf()

        /**
         * One slot more than the page count, for the trailing add tile.
         */
        override fun getItemCount(): Int = pages.size + 1

        /**
         * Stable IDs come from ScanPageItem.hashCode, which depends only on the page id; the add button
         * always gets 999.
         */
        override fun getItemId(position: Int): Long {
            return if (position < pages.size) {
                pages[position].hashCode().toLong()
            } else {
                999
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (position < pages.size) {
                val page = pages[position]
                // The type is recomputed on every call, so a page's layout follows scanModel's
                // answer at bind time.
                if (scanModel.isAboveThreshold(page.id)) 2 else 1 // Above Threshold: 2, Otherwise: 1
            } else {
                3 // ADD-Button: 3
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            val layout = when (viewType) {
                1 -> R.layout.item_scan_page
                2 -> R.layout.item_scan_page_blurry
                3 -> R.layout.item_scan_page_add
                else -> {
                    throw RuntimeException("unsupported view type: $viewType")
                }
            }
            val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            return PageViewHolder(view)
        }

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            // Types: 1 is a normal page, 2 a page above threshold, 3 the add tile.
            val viewType = getItemViewType(position)
            if (viewType == 3) {
                holder.imageView.setOnClickListener { launchScan() }
            } else {
                val page = pages[position].page
                val docImagePath = galleroSdk.pageFileManager.getImageUri(page.pageId, PageFileManager.PageImageType.DOCUMENT).path
                val origImagePath = galleroSdk.pageFileManager.getImageUri(page.pageId, PageFileManager.PageImageType.ORIGINAL).path
                // The document image is used only if its file exists; otherwise the original path
                // is used without an existence check. If both paths are empty, binding stops
                // before loading an image or setting a click listener.
                val file = if (!docImagePath.isNullOrEmpty() && File(docImagePath).exists()) {
                    File(docImagePath)
                } else if (!origImagePath.isNullOrEmpty()) {
                    File(origImagePath)
                } else {
                    return
                }
                // MemoryPolicy.NO_CACHE skips Picasso's memory cache for both lookup and storage,
                // so each bind reads the file again. centerInside scales the image to fit the
                // preview dimensions without cropping.
                Picasso.get()
                    .load(file)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .resizeDimen(R.dimen.scan_preview_width, R.dimen.scan_preview_height)
                    .centerInside()
                    .into(holder.imageView)

                when (viewType) {
                    1 -> holder.imageView.setOnClickListener { showPreview(page) }
                    // The holder's position at click time is passed to the options dialog and later
                    // used to index adapter.pages.
                    2 -> holder.retryView?.setOnClickListener { showScanOptions(holder.adapterPosition) }
                }
            }

        }

        private fun showScanOptions(position: Int) {
            // showFragmentOnce is called with the tag "ScanOptions".
            val optionsFragment = BlurryScanOptionsFragment.newInstance(position)
            optionsFragment.showFragmentOnce(parentFragmentManager, "ScanOptions")
            // The listener is bound to the view lifecycle, so results reach onFragmentResult only
            // while the view is at least started.
            parentFragmentManager.setFragmentResultListener("SCAN_RESULT_REQUEST_KEY", viewLifecycleOwner, this@ScanOverviewFragment)
        }

        fun submit(pages: List<Page>) {
            // Building each ScanPageItem runs BitmapScaler on the page's document image, so every
            // submit rescales every page.
            val newPages = pages.map { ScanPageItem(galleroSdk.pageFileManager, it) }
            // The diff has to be calculated before clear, because the callback holds this same
            // list object and reads it during the calculation.
            val diff = DiffUtil.calculateDiff(PagesDiffCallback(this.pages, newPages))
            this.pages.clear()
            this.pages.addAll(newPages)
            // Dispatched after the list holds the new items, so the item counts the notifications
            // assume agree with getItemCount.
            diff.dispatchUpdatesTo(this)
        }
    }

    private inner class PagesDiffCallback constructor(
        private val oldPages: List<ScanPageItem>,
        private val newPages: List<ScanPageItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldPages.size
        override fun getNewListSize(): Int = newPages.size

        /**
         * Uses ScanPageItem.equals, so items match by page id; getOrNull gives null past the end, and
         * two nulls compare equal.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldPages.getOrNull(oldItemPosition) == newPages.getOrNull(newItemPosition)
        }

        /**
         * Contents match when the page ids and the scaled rects are equal.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldPages.getOrNull(oldItemPosition)?.id == newPages.getOrNull(newItemPosition)?.id &&
                oldPages.getOrNull(oldItemPosition)?.rect == newPages.getOrNull(newItemPosition)?.rect
        }
    }

    private fun showPreview(page: Page) {
        scanNavigator.openPagesPreview(activity as ScanOverviewActivity, page)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "SCAN_RESULT_REQUEST_KEY" -> {
                // The position is the holder's adapterPosition taken when the retry view was
                // clicked; it indexes adapter.pages as the list stands now.
                val pageItem = adapter.pages[BlurryScanOptionsFragment.getPagePosition(result)]
                val selectedItem = BlurryScanOptionsFragment.getSelectedItem(result)
                when (selectedItem) {
                    // scanAgain relaunches the scanner with the page, whose result comes back
                    // through resultLauncher; showPicture opens the preview.
                    R.id.scanAgain -> launchRescan(pageItem.page)
                    R.id.showPicture -> showPreview(pageItem.page)
                }
            }
        }
    }

    /**
     * Wraps a page with its id and a rect computed once, at construction, from the document image
     * path. Identity depends on the id alone, which the diff callback and the stable item ids rely
     * on.
     */
    private class ScanPageItem(pageFileStorage: PageFileManager, galleRoPage: Page) {
        val id: String = galleRoPage.pageId
        val page: Page = galleRoPage
        val rect: Rect = BitmapScaler.scale(pageFileStorage.getImageUri(galleRoPage.pageId, PageFileManager.PageImageType.DOCUMENT).path)

        /**
         * Equality compares only the page id, not the scaled rect.
         */
        override fun equals(other: Any?): Boolean {
            if (other == null) {
                return false
            }
            if (other !is ScanPageItem) {
                return false
            }
            return id == other.id
        }

        override fun hashCode(): Int {
            // Hashes only the id, which keeps hashCode consistent with equals; getItemId uses this
            // value as the stable id.
            return Objects.hash(id)
        }
    }

    private fun showBlurryDialog() {
        // Shown for each emptyPagesEvents emission. The positive button calls
        // viewModel.resetSubmission; the negative button only closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.scan_blurry_overview_dialog_title)
            .setMessage(R.string.scan_blurry_overview_dialog_text)
            .setNegativeButton(R.string.scan_blurry_overview_dialog_cancel, null)
            .setPositiveButton(R.string.scan_blurry_overview_dialog_ok) { _, _ -> viewModel.resetSubmission() }
            .create().show()
    }

}
