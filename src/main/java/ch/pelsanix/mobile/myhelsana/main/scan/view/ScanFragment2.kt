/*
 * Runs the scan tab's order list and sends user actions to scanning, PDF upload, sorting,
 * filtering and order screens. Observers registered in onViewCreated turn events from the shared
 * view model into popups, dialogs and activities. The add button emits an info event that opens
 * the scan options fragment, and that fragment's result picks either the licensed camera scanner
 * or a PDF picker. A floating add button is attached to the activity's coordinator layout in
 * onStart and removed in onStop. The filter menu item and its badge follow the view model's order
 * presence and filter count.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentResultListener
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.attachment.OpenAttachmentContract
import app.attachment.OpenAttachmentRequest
import app.databinding.ScanListBinding
import app.order.OrderRecord
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.DialogType
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessageIntentFactory
import ch.pelsanix.mobile.myhelsana.main.orders.view.OrderDetailFragment
import ch.pelsanix.mobile.myhelsana.main.orders.view.OrderSortSpinner
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanContract
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanResult
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanOrdersViewModel
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.SortModeSpinnerModel
import ch.pelsanix.mobile.myhelsana.util.autoCleanedFragmentNullableValue
import ch.pelsanix.mobile.myhelsana.util.autoCleanedFragmentValue
import ch.pelsanix.mobile.myhelsana.util.setupActionView
import ch.pelsanix.mobile.myhelsana.util.setupBadge
import ch.pelsanix.mobile.myhelsana.util.showFragmentOnce
import ch.pelsanix.mobile.myhelsana.util.updateBadgeVisibility
import io.gallero.sdk.GalleroSDK
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class ScanFragment2 : BindingFragment<ScanOrdersViewModel, ScanListBinding>(), FragmentResultListener {
	companion object Factory {
		fun create() = ScanFragment2()
	}

    override val screenType: AnalyticsTracker.ScreenView
        get() = AnalyticsTracker.ScreenView.INVOICE_SCAN

    /**
     * Scoped to the hosting activity, so this state is shared with other fragments of the same
     * activity.
     */
    override val viewModel: ScanOrdersViewModel by sharedViewModel()

    private val scanService by inject<ScanNavigator>()

    /**
     * Inflated with the coordinator layout only to get matching layout params; attachToRoot is
     * false, so onStart adds the button itself.
     */
    private val addButton: FloatingActionButton by autoCleanedFragmentValue { LayoutInflater.from(requireActivity()).inflate(R.layout.fab_add, requireActivity().findViewById(R.id.coordinatorLayout), false) as FloatingActionButton }

    /**
     * Stays null until onCreateOptionsMenu runs, so the observers' safe calls drop earlier
     * updates; the menu callback then reads the current values itself.
     */
    private var filterMenuItem: MenuItem? by autoCleanedFragmentNullableValue()

    private val filterBadgeView: BadgeDrawable by autoCleanedFragmentValue { BadgeDrawable.create(requireContext()) }

	/**
	 * Both launchers are registered while fields initialize, before the fragment is created, as
	 * the Activity Result API requires.
	 */
	private val scanLauncher = registerForActivityResult(ScanContract(), ::onScanResult)

    private val filePickerLauncher = registerForActivityResult(OpenAttachmentContract(), ::onFilesPicked)

    private fun onFilesPicked(files: List<Uri>?) {
        // A cancelled picker gives null or an empty list and starts nothing; with several URIs
        // only the first is uploaded.
        val file       = files?.firstOrNull() ?: return
        val intent     = Intent(context, InvoiceUploadActivity::class.java)
        intent.putExtra("file", file)
        startActivity(intent)
    }

	private fun launchScanner() {
		scanLauncher.launch(null)
	}

	/**
	 * Does nothing if the fragment is detached. An invalid license shows the expired dialog
	 * instead of opening the scanner.
	 */
	private fun startScanFlow() {
		context?.let { ctx ->
			val galleroSdk = GalleroSDK(ctx)
			if (!galleroSdk.licenseStatus.isValid()) {
				LicenseExpiredDialogFragment()
					.show(parentFragmentManager, "licenseExpiredDialog")
			} else {
				launchScanner()
			}
		}
	}

	private fun onScanResult(result: ScanResult?) {
		// A null result means no scan was produced, so nothing is saved.
		result?.let { scanService.saveScanResult(requireContext(), it) }
	}

    private fun setupAddButton() {
        addButton.setOnClickListener(::onAddButtonClick)
    }

    /**
     * Opens nothing directly; the view model's info event reaches onShowScanOptions through the
     * observer.
     */
    private fun onAddButtonClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        viewModel.emitInfo()
    }

    private fun launchFilePicker() {
        // Offers only PDF files, one at a time, which matches onFilesPicked using a single URI.
        filePickerLauncher.launch(OpenAttachmentRequest(
                resources.getString(R.string.general_upload_datei_auswaehlen),
                arrayOf("application/pdf"),
                allowMultiple = false,
                ))
    }

    // =================================================================================================================
    // View model
    // =================================================================================================================

    private fun observeSortMode() = viewModel.headerModel.resetEvents.observe(viewLifecycleOwner, ::showSortPopup)

    /**
     * The event carries no data. Each event builds a new popup anchored to the sortMode view, and
     * it returns quietly if the view is already gone.
     */
    private fun showSortPopup(@Suppress("UNUSED_PARAMETER") unit: Unit?) {
        val ctx = context ?: return
        val view = view ?: return
        val spinnerModel = SortModeSpinnerModel(viewModel)
        val listPopupWindow = OrderSortSpinner(ctx, R.style.PopupTheme, spinnerModel)
        val anchorView = view.findViewById<View>(R.id.sortMode)
        listPopupWindow.anchorView = anchorView
        listPopupWindow.show()
    }

    private fun observeFilterEnabled() = viewModel.hasOrders.observe(viewLifecycleOwner, ::onFilterEnabledChanged)

    private fun onFilterEnabledChanged(value: Boolean?) {
        // A null value leaves the item's state unchanged.
        value?.let { filterMenuItem?.isEnabled = it }
    }

    private fun observeFilterCount() = viewModel.filterCount.observe(viewLifecycleOwner, ::onFilterCountChanged)

    private fun onFilterCountChanged(value: Int?) {
        Timber.d("filter count changed: $value")
        filterBadgeView.updateBadgeVisibility(value)
    }

    private fun observeOrderId() = viewModel.textEvents.observe(viewLifecycleOwner, ::onOrderIdChanged)

    private fun onOrderIdChanged(orderId: String?) {
        orderId?.let { showFragment(OrderDetailFragment.create(it)) }
    }

    private fun observeOpenOrder() = viewModel.orderSelectedEvents.observe(viewLifecycleOwner, ::onOrderOpened)

    private fun onOrderOpened(order: OrderRecord?) {
        order?.let { startActivity(MessageIntentFactory.createOrderIntent(requireContext(), it)) }
    }

    private fun observeOpenScanOptions() = viewModel.infoEvents.observe(viewLifecycleOwner, ::onShowScanOptions)

    /**
     * With the same key, setFragmentResultListener replaces any earlier listener, so repeated
     * events do not stack listeners. Tying it to viewLifecycleOwner removes it when the view is
     * destroyed.
     */
    private fun onShowScanOptions(@Suppress("UNUSED_PARAMETER") unused: Void?) {
        ScanOptionsFragment.newInstance().showFragmentOnce(parentFragmentManager, "ScanOptions")
        parentFragmentManager.setFragmentResultListener("SCAN_RESULT_REQUEST_KEY", viewLifecycleOwner, this)
    }

    private fun observeNavigation() {
		viewModel.scanEvents.observe(viewLifecycleOwner, ::onNavigate)
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onNavigate(unit: Void?) {
		showFragment(WelcomeTutorialFragment.create(), DialogType.FULL_SCREEN)
	}

    // =================================================================================================================
    // Callbacks
    // =================================================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the host knows about the options menu from the start.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_scan, menu)
        val filter = menu.findItem(R.id.filter)
        if (filter != null) {
            // Comparing to true disables the filter while hasOrders has no value yet.
            filter.isEnabled = viewModel.hasOrders.value == true
            filter.setupActionView(this)
            filterBadgeView.setupBadge(filter, resources, viewModel.filterCount.value)
        }
        // Stored even when null, so the observers skip a menu that lacks the filter item.
        filterMenuItem = filter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.filter    -> { ScanFragment.newInstance().show(parentFragmentManager, "SCAN_FILTER_DIALOG");  true }
            // The info item triggers the scanner event, which onNavigate turns into the
            // full-screen welcome tutorial.
            R.id.scan_info -> { viewModel.emitScan();  true }
            else           -> super.onOptionsItemSelected(item)
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_scan

    override fun onStart() {
        super.onStart()
        setupAddButton()
        // Every start adds the button and every stop removes it, so it never gets a second parent.
        // The !! throws if the activity has no coordinator layout.
        requireActivity().findViewById<CoordinatorLayout>(R.id.coordinatorLayout)!!.addView(addButton)
        // Re-attaches the badge on each start, because the menu may have been created before the
        // fragment stopped and restarted.
        filterMenuItem?.let { filterBadgeView.setupBadge(it, resources, viewModel.filterCount.value) }
    }

    override fun onStop() {
        (addButton.parent as ViewGroup).removeView(addButton)
        // The button is detached before super.onStop, while the fragment still holds it.
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.general_tab_scan_title)
        observeSortMode()
        observeFilterEnabled()
        observeFilterCount()
        observeOpenScanOptions()
        observeOrderId()
        observeOpenOrder()
        observeNavigation()
        // Called last, after every observer is registered.
        viewModel.maybeStartScan()
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when(requestKey) {
            "SCAN_RESULT_REQUEST_KEY" -> {
                // Any selection other than scan or upload is ignored.
                when(ScanOptionsFragment.getSelectedItem(result)) {
                    R.id.scanDocument -> startScanFlow()
                    R.id.uploadFile   -> launchFilePicker()
                }
            }
        }
    }
}
