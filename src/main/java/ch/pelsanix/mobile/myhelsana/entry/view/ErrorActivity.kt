/*
 * Shows an AppError passed in the Intent: its message and detail rendered from HTML, and its icon
 * or a default error icon. createIntent stores the error under the "error" extra, and onCreate
 * reads it back; without it the activity closes at once.
 */
package ch.pelsanix.mobile.myhelsana.entry.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ch.pelsanix.mobile.myhelsana.BaseActivity
import ch.pelsanix.mobile.myhelsana.helpers.AppError
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.util.HtmlUtils
import ch.pelsanix.myPelsanix.R
import app.databinding.ThreeViewBinding

class ErrorActivity : BaseActivity<ThreeViewBinding>() {

    companion object {
        fun createIntent(context: Context, error: AppError): Intent {
            return Intent(context, ErrorActivity::class.java).also {
                it.putExtra("error", error)
            }
        }
    }

    /**
     * Null input returns null, which leaves the TextView empty.
     */
    private fun formatText(htmlText: String?): CharSequence? {
        return htmlText?.let {
            HtmlUtils.fromHtml2(it)
        }
    }

    override fun getLayoutId() = R.layout.activity_error

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // depending on whether the activity was launched with an error or not, these two paths are taken
        val error = intent.getSerializableExtra("error") as? AppError

        // A missing extra, or one of another type, gives null here, so the screen finishes before
        // the binding is used.
        if (error == null) {
            finish()
            return
        }

        binding.firstText.text = formatText(error.message)
        binding.secondText.text = formatText(error.detail)
        // Errors without their own icon fall back to the generic error drawable.
        val iconResId = error.iconResId ?: R.drawable.ic_error
        binding.icon.setImageResource(iconResId)

        AppSupport.applySecureFlag(this)
    }
}
