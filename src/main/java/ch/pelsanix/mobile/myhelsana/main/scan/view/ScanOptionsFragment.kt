/*
 * Bottom sheet offering to scan a document or upload a file. Each choice posts a bundle with the
 * chosen view id to the parent fragment manager, then dismisses the sheet. The request key and
 * selected-item key are the same strings BlurryScanOptionsFragment uses. A listener on that key in
 * the same fragment manager therefore receives results from both sheets and tells them apart by
 * the id.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.view

import android.os.Bundle
import android.view.View
import app.databinding.TextPairBinding2
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.main.BaseBindingBottomSheet

class ScanOptionsFragment : BaseBindingBottomSheet<TextPairBinding2>() {

	override val layoutId: Int
		get() = R.layout.fragment_scan_options

	private fun createResultBundle(selectedItem: Int): Bundle {
		val bundle = Bundle()
		// No page position is added, unlike the blurry-scan sheet, so only getSelectedItem applies
		// to these results.
		bundle.putInt(SELECTED_ITEM, selectedItem)
		return bundle
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onScanDocumentClicked(view: View) {
		parentFragmentManager.setFragmentResult(
			REQUEST_KEY,
			createResultBundle(R.id.scanDocument)
		)
		dismiss()
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onUploadFileClicked(view: View) {
		parentFragmentManager.setFragmentResult(
			REQUEST_KEY,
			createResultBundle(R.id.uploadFile)
		)
		dismiss()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding?.apply {
			labelText.setOnClickListener { onScanDocumentClicked(it) }
			valueText.setOnClickListener { onUploadFileClicked(it) }
		}
	}

	companion object {
		fun getSelectedItem(resultBundle: Bundle) = resultBundle.getInt(SELECTED_ITEM)

		fun newInstance(): ScanOptionsFragment {
			return ScanOptionsFragment()
		}

		private const val SELECTED_ITEM = "DIALOG_SELECTED_ITEM"
		private const val REQUEST_KEY = "SCAN_RESULT_REQUEST_KEY"
	}
}
