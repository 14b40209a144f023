/*
 * Bottom sheet offering two choices for a scanned page: show the picture or scan again.
 * newInstance stores the page position in the arguments. A click posts a result bundle to the
 * parent fragment manager under a fixed request key, then dismisses the sheet. The bundle holds
 * the chosen view id and that position, and the receiver reads them back through getSelectedItem
 * and getPagePosition.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.view

import android.os.Bundle
import android.view.View
import app.databinding.TwoTextBinding2
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.main.BaseBindingBottomSheet

class BlurryScanOptionsFragment :
	BaseBindingBottomSheet<TwoTextBinding2>() {

	override val layoutId: Int
		get() = R.layout.fragment_blurry_scan_options

	/**
	 * Copies the page position from the arguments so the receiver knows which page the choice is
	 * for. With no arguments the key is left out, and getPagePosition then reads 0.
	 */
	private fun createResultBundle(selectedItem: Int): Bundle {
		val bundle = Bundle()
		bundle.putInt(SELECTED_ITEM, selectedItem)
		arguments?.apply {
			bundle.putInt(PAGE_POSITION, getInt(PAGE_POSITION))
		}
		return bundle
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onShowPictureClicked(view: View) {
		parentFragmentManager.setFragmentResult(
			REQUEST_KEY,
			createResultBundle(R.id.showPicture)
		)
		dismiss()
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onScanAgainClicked(view: View) {
		parentFragmentManager.setFragmentResult(
			REQUEST_KEY,
			createResultBundle(R.id.scanAgain)
		)
		dismiss()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding?.apply {
			secondaryText?.setOnClickListener { onShowPictureClicked(it) }
			primaryText?.setOnClickListener { onScanAgainClicked(it) }
		}
	}

	companion object {
		fun getPagePosition(resultBundle: Bundle) = resultBundle.getInt(PAGE_POSITION)
		fun getSelectedItem(resultBundle: Bundle) = resultBundle.getInt(SELECTED_ITEM)

		fun newInstance(pagePosition: Int): BlurryScanOptionsFragment {
			val fragment = BlurryScanOptionsFragment()

			val bundle = Bundle()
			bundle.putInt(PAGE_POSITION, pagePosition)
			fragment.arguments = bundle

			return fragment
		}

		private const val SELECTED_ITEM = "DIALOG_SELECTED_ITEM"
		private const val PAGE_POSITION = "PAGE_POSITION"
		private const val REQUEST_KEY = "SCAN_RESULT_REQUEST_KEY"
	}
}
