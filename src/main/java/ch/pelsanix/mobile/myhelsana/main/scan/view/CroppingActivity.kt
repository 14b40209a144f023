/*
 * Lets the user adjust the crop outline of one scanned Page and hands the page back to the caller
 * as an activity result. The page arrives as a Parcelable extra and is passed to the view model on
 * creation. The check action sends the polygon drawn on the polygon image to the view model. When
 * the view model fires its finish event, the page returns with RESULT_OK; back or the close icon
 * gives RESULT_CANCELED.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.databinding.ScanFragmentBinding
import app.scan.Page
import ch.pelsanix.mobile.myhelsana.BaseActivity
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.CroppingActivityViewModel
import ch.pelsanix.myPelsanix.R
import org.koin.android.ext.android.inject

class CroppingActivity : BaseActivity<ScanFragmentBinding>() {

    companion object {
        /**
         * The same key holds the incoming page and the page in the result Intent, so callers read
         * the result with it too.
         */
        private const val EXTRA_PAGE = "editedPage"

        fun createIntent(context: Context, page: Page): Intent =
            Intent(context, CroppingActivity::class.java)
                .apply { putExtra(EXTRA_PAGE, page as Parcelable) }
    }

    override fun getLayoutId() = R.layout.activity_crop
    private val viewModel by inject<CroppingActivityViewModel>()

    /**
     * Read once, on first use; it is null if the launch Intent lacks the extra.
     */
    private val editedPage by lazy { intent.getParcelableExtra<Page>(EXTRA_PAGE) }

    private var checkMenuItem: MenuItem? = null

    override fun onBackPressed() {
        super.onBackPressed()

        cancelEdit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.overlay as Toolbar)
        title = resources.getString(R.string.scan_page_crop)
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
        }

        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        viewModel.loadPage(editedPage)

        // Cropping finishes asynchronously, so the activity closes only when the view model
        // reports it is done.
        viewModel.finishEvent.observe(this) { returnEditedPage() }
        viewModel.loadingState.observe(this) {
            // Disables the check action while loading is true, so a crop cannot be started twice;
            // null or false enables it. A value that arrives before the menu exists is not
            // applied.
            checkMenuItem?.isEnabled = it != true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.check, menu)
        checkMenuItem = menu.findItem(R.id.check)
        return true
    }

    override fun onDestroy() {
        checkMenuItem = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var done = true
        when (item.itemId) {
            android.R.id.home -> cancelEdit()
            R.id.check -> {
                viewModel.cropImage(binding.polygonImage.polygon)
            }
            else -> done = false
        }
        return done
    }

    private fun cancelEdit() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun returnEditedPage() {
        Intent()
            .putExtra(EXTRA_PAGE, editedPage as? Parcelable)
            .run { setResult(Activity.RESULT_OK, this) }
        finish()
    }

}
