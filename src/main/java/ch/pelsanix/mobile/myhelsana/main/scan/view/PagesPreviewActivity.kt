/*
 * Shows scanned pages in a swipeable pager and passes the crop, rotate and delete actions for the
 * visible page to PagesPreviewViewModel. The view model's pages LiveData refills the inner
 * adapter, and previewRequest plays a rotation animation on the matching page view. cropRequest
 * launches the cropping screen, whose result returns through updatePage, and finishEvent closes
 * the activity. Each page view is tagged with its page id so later updates can find it. The page
 * to open first arrives as a Parcelable extra set by createIntent.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.ScanLayoutBinding
import app.log.AppLog
import app.scan.Page
import app.scan.PageFileManager
import ch.pelsanix.mobile.myhelsana.BaseActivity
import ch.pelsanix.mobile.myhelsana.main.scan.model.CroppingContract
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.PagesPreviewViewModel
import ch.pelsanix.mobile.myhelsana.util.autoCleanedActivityValue
import ch.pelsanix.mobile.myhelsana.util.dpToPx
import ch.pelsanix.myPelsanix.R
import com.davemorrissey.labs.subscaleview.ImageSource
import org.koin.androidx.viewmodel.ext.android.viewModel

class PagesPreviewActivity : BaseActivity<ScanLayoutBinding>() {
    override fun getLayoutId() = R.layout.activity_scan_pages_preview

    private val viewModel: PagesPreviewViewModel by viewModel()
    private val adapter by autoCleanedActivityValue { PagesAdapter() }
    /**
     * Reports the pager position to the view model from onPageScrolled, so the position is sent
     * many times during a swipe rather than once per selection.
     */
    private val onPageChangeListener by autoCleanedActivityValue {
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                viewModel.onPageSelected(position)
            }

            override fun onPageSelected(position: Int) = Unit
        }
    }

    /**
     * Registered as a field so the launcher exists before the activity starts. A null result
     * leaves the page unchanged.
     */
    private val pageResultLauncher =
        registerForActivityResult(
            CroppingContract(),
        ) { page ->
            if (page != null) viewModel.updatePage(page)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        title = resources.getString(R.string.scan_invoice_new)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupMenuListener()
        setupPager()
        observePages()
        observePageUpdates()
        observeScanRequests()
        observeFinish()
        // Pages are requested last, after the adapter and all observers are in place, so the first
        // list reaches an attached adapter.
        viewModel.reloadPages()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                // Does not finish directly. The view model emits finishEvent once its background
                // work is done, and observeFinish then closes the activity.
                viewModel.waitForBackgroundWorkAndFinish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    override fun onStart() {
        super.onStart()
        // The listener is added in onStart and removed in onStop, so each visible period holds one
        // registration.
        binding.viewPager.addOnPageChangeListener(onPageChangeListener)
    }

    override fun onStop() {
        super.onStop()
        binding.viewPager.removeOnPageChangeListener(onPageChangeListener)
    }

    private fun pageTag(page: Page) = page.pageId

    private fun setupMenuListener() {
        binding.bottomNavigation.setOnItemSelectedListener(::onMenuItemSelected)
        binding.bottomNavigation.setOnItemReselectedListener { onMenuItemSelected(it) }
    }

    private fun onMenuItemSelected(item: MenuItem) =
        when (item.itemId) {
            R.id.crop -> {
                viewModel.cropItemClicked(binding.viewPager.currentItem)
                true
            }

            R.id.rotate -> {
                viewModel.openPage(binding.viewPager.currentItem)
                true
            }

            R.id.delete -> {
                viewModel.deleteItemClicked(binding.viewPager.currentItem)
                true
            }

            else -> false
        }

    private fun setupPager() {
        binding.viewPager.adapter = adapter
    }

    private fun observePages() {
        viewModel.pages.observe(this) {
            onPagesChanged(it)
        }
    }

    private fun onPagesChanged(pages: List<Page>) {
        // A load counts as first whenever the adapter was empty before this update, and only then
        // is the starting page chosen; later updates keep the current position. Example: the
        // adapter is empty, three pages arrive and the extra equals the second, so index 1 is
        // shown and reported. indexOf relies on Page equality and gives -1 when the extra is not
        // in the list.
        val firstLoad = adapter.count == 0
        adapter.setItems(pages)

        if (firstLoad) {
            val index = pages.indexOf(intent.getParcelableExtra<Page>("page"))
            binding.viewPager.currentItem = index
            viewModel.onPageSelected(index)
        }
    }

    private fun observePageUpdates() {
        viewModel.previewRequest.observe(this) {
            it?.let(::onPageUpdated)
        }
    }

    private fun onPageUpdated(page: Page) {
        val tag = pageTag(page)

        // Finds the pager child whose tag equals this page's id, the same tag that instantiateItem
        // set.
        val view = binding.viewPager.findViewWithTag<RotatableImageView>(tag)
        view.animateRotation()
    }

    private fun observeScanRequests() {
        viewModel.cropRequest.observe(this) {
            it?.let(::onScanRequested)
        }
    }

    private fun onScanRequested(page: Page) {
        pageResultLauncher.launch(page)
    }

    private fun observeFinish() {
        viewModel.finishEvent.observe(this) {
            finish()
        }
    }

    private inner class PagesAdapter : PagerAdapter() {
        private val pages = mutableListOf<Page>()

        override fun destroyItem(
            container: ViewGroup,
            position: Int,
            obj: Any,
        ) {
            container.removeView(obj as View)
        }

        override fun getCount() = pages.size

        /**
         * Returning POSITION_NONE makes the pager destroy and rebuild every page view after
         * notifyDataSetChanged, so edited images are reloaded from their files.
         */
        override fun getItemPosition(obj: Any) = POSITION_NONE

        override fun instantiateItem(
            container: ViewGroup,
            position: Int,
        ): Any {
            AppLog.log("instantiateItem: $position")
            val page = pages[position]

            // Loads the page's document image by URI from the SDK's page file manager, keyed by
            // page id.
            val uri =
                viewModel.galleroSDK.pageFileManager.getImageUri(
                    page.pageId,
                    PageFileManager.PageImageType.DOCUMENT,
                )

            val view =
                RotatableImageView(container.context).apply {
                    setImage(ImageSource.uri(uri))
                    tag = pageTag(page)
                    setPadding(24.dpToPx, 0, 24.dpToPx, 0)
                }

            // Passing -1 for width and height means MATCH_PARENT, so each page fills the pager.
            container.addView(view, -1, -1)

            return view
        }

        /**
         * instantiateItem returns the view itself as the page key, so the test is whether the view
         * and the key are equal.
         */
        override fun isViewFromObject(
            view: View,
            obj: Any,
        ) = view == obj

        fun setItems(items: List<Page>) {
            AppLog.log("setItems")
            pages.clear()
            pages.addAll(items)
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * The cast selects the Parcelable overload of putExtra. onPagesChanged reads the same
         * "page" key back.
         */
        fun createIntent(
            context: Context,
            page: Page,
        ) = Intent(context, PagesPreviewActivity::class.java).apply {
            putExtra("page", page as Parcelable)
        }
    }

}
