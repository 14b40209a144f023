/*
 * Shows a preview of one file and sends it as an invoice order through
 * InvoiceOrderFragmentViewModel. The file URI arrives in the arguments, and onViewCreated hands it
 * to the view model and subscribes to its LiveData. The bitmap, send-availability, success and
 * login events then flow back into the view, the delegate or a new activity. The send menu item is
 * enabled from submitEnabled, and tapping it calls sendInvoiceOrder. The delegate is a plain field
 * set in newInstance and cleared in onDestroyView; it is not kept in the arguments.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.view

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.databinding.OrderDetailBinding5
import app.log.AppLog
import app.review.StepListener
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.entry.view.LoginActivity
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.InvoiceOrderFragmentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment to send invoice orders
 */
class InvoiceUploadFragment : BindingFragment<InvoiceOrderFragmentViewModel, OrderDetailBinding5>() {

	override val layoutId: Int
		get() = R.layout.fragment_invoice_upload

	override val viewModel: InvoiceOrderFragmentViewModel by viewModel()

	var delegate: StepListener? = null
	override val screenType = AnalyticsTracker.ScreenView.NEW_INVOICE_ORDER

	private var sendMenuItem: MenuItem? = null

	private val uri: Uri?
		get() = arguments?.getParcelable(ARGUMENT_FILE_URI)

	override fun onCreate(savedInstanceState: Bundle?) {
		// Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
		// fragment.
		setHasOptionsMenu(true)

		super.onCreate(savedInstanceState)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.message_send, menu)
		sendMenuItem = menu.findItem(R.id.send_message)
		// The item is stored before observing because the observer writes to it. Observing with
		// the view lifecycle stops updates once the view is destroyed.
		viewModel.submitEnabled.observe(viewLifecycleOwner, this::onSendEnabledChanged)
	}

	override fun onDestroyView() {
		super.onDestroyView()

		sendMenuItem = null
		delegate = null
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Only the send item is consumed; any other item returns false so that other handlers can
		// take it.
		val consumed = if (item.itemId == R.id.send_message) {
			viewModel.sendInvoiceOrder()
			true
		} else {
			false
		}

		return consumed
	}

	/**
	 * Enables or disables the send menu item.
	 */
	private fun onSendEnabledChanged(enabled: Boolean) {
		sendMenuItem?.isEnabled = enabled
	}

	/**
	 * Called when the user must login before being able to send content.
	 */
	@Suppress("UNUSED_PARAMETER")
	private fun onLoginRequired(v: Void?) {
		AppLog.log("Must login before sending content")

		val context = requireContext()
		val intent = Intent(context, LoginActivity::class.java).apply {
			// SINGLE_TOP reuses a LoginActivity already at the top of the task, and the extra
			// tells the login screen it was opened from invoice upload.
			addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
			putExtra("FROM_INVOICE_UPLOAD", true)
		}
		startActivity(intent)
	}

	/**
	 * Hands the shared content to the view model and logs when it is not valid.
	 */
	private fun checkContentUri() {
		val attachment = uri?.let { viewModel.addAttachment(it) }
		if (attachment == null) {
			AppLog.log("No valid content.")
		}
	}

	private fun observeSent() {
		viewModel.submitSuccess.observe(viewLifecycleOwner, this::onSent)
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onSent(v: Void?) {
		delegate!!.onRetry()
	}

	private fun observeContentAvailable() {
		viewModel.sendEnabled.observe(viewLifecycleOwner, this::onContentAvailableChanged)
	}

	private fun onContentAvailableChanged(sendEnabled: Boolean) {
		// The sendEnabled value is passed to setSubmitEnabled unchanged.
		delegate!!.setSubmitEnabled(sendEnabled)
	}

	private fun observeBitmap() {
		viewModel.previewBitmap.observe(viewLifecycleOwner, this::showBitmap)
	}

	private fun showBitmap(bitmap: Bitmap?) {
		requireViewBinding().previewImage.setImageBitmap(bitmap)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		checkContentUri()
		observeSent()
		observeBitmap()
		observeContentAvailable()

		viewModel.noSharedFileEvent.observe(viewLifecycleOwner, this::onLoginRequired)
	}

	companion object {
		private const val ARGUMENT_FILE_URI = "data"

		fun newInstance(delegate: StepListener, uri: Uri?) =
			InvoiceUploadFragment().apply {
				this.delegate = delegate
				arguments = Bundle().apply {
					// With no URI the key is omitted, so the uri getter yields null and
					// checkContentUri only logs.
					if (uri != null) {
						putParcelable(ARGUMENT_FILE_URI, uri)
					}
				}
			}
	}
}
