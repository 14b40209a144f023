/*
 * Launches the capture screen, optionally for a page to replace, and turns the returned intent
 * into a ScanResult.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.model

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.scan.Page
import ch.pelsanix.mobile.myhelsana.main.scan.view.ScanCaptureActivity

class ScanContract : ActivityResultContract<Page?, ScanResult?>() {
    override fun createIntent(context: Context, pageToReplace: Page?): Intent =
        ScanCaptureActivity.createIntent(context, pageToReplace)

    override fun parseResult(resultCode: Int, intent: Intent?): ScanResult? {
        // Result code 2 yields null; any other code builds a result, with an empty page list when
        // the extra is absent.
        return if (resultCode != 2
        ) {
            val result: List<Page>? = intent?.getParcelableArrayExtra("SNAPPED_PAGE_EXTRA")?.toList()?.filterNotNull()?.map { it as Page }
            ScanResult(result ?: emptyList(), intent?.getParcelableExtra("page"))
        } else null
    }
}
