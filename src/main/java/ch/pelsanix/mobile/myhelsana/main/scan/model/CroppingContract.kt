package ch.pelsanix.mobile.myhelsana.main.scan.model

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.scan.Page
import ch.pelsanix.mobile.myhelsana.main.scan.view.CroppingActivity

/**
 * A contract that sends the cropping details from the [CroppingActivity] to the caller
 */
class CroppingContract : ActivityResultContract<Page, Page?>() {
    override fun createIntent(context: Context, page: Page): Intent {
        return CroppingActivity.createIntent(context, page)
    }

    /**
     * resultCode is ignored. A null intent or a missing "editedPage" extra gives null, so the key
     * must match what CroppingActivity puts.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Page? {
        return intent?.getParcelableExtra("editedPage")
    }
}
