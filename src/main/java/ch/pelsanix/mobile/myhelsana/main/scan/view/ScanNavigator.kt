/*
 * Stores the pages of a finished scan in the page manager and opens the scan overview, or opens a
 * preview for a single page.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.view

import android.content.Context
import android.content.Intent
import app.scan.Page
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanResult
import scan.pages.PageManager

class ScanNavigator(private val pageRepository: PageManager) {
	private fun openScanOverview(context: Context) {
		val intent = ScanOverviewActivity.createIntent(context)
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		context.startActivity(intent)
	}

	fun openPagesPreview(context: Context, page: Page) {
		context.startActivity(PagesPreviewActivity.createIntent(context, page))
	}

	fun saveScanResult(context: Context, scanResult: ScanResult) {
		// An empty result changes nothing and stays on the current screen. pageToReplace chooses
		// between appending the pages and replacing that page with them.
		if (scanResult.pages.isNotEmpty()) {
			val replacePage = scanResult.pageToReplace
			if (replacePage == null) {
				pageRepository.addPages(scanResult.pages)
			} else {
				pageRepository.replacePageWithPages(replacePage, scanResult.pages)
			}

			openScanOverview(context)
		}
	}
}
