/*
 * Shows the card fullscreen in a two-page pager, opening on the page given by the "cardSide" extra
 * (0 when absent) and loading the card only when a "partnerId" extra is present. applySecureFlag
 * runs before the binding is wired. Tapping the placeholder finishes the activity, and back press
 * reapplies the orientation passed in "previousScreenOrientation".
 */
package ch.pelsanix.mobile.myhelsana.main.card.view

import android.content.pm.ActivityInfo
import android.os.Bundle
import ch.pelsanix.mobile.myhelsana.BaseActivity
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.applySecureFlag
import ch.pelsanix.mobile.myhelsana.main.card.viewmodel.CardViewModel
import ch.pelsanix.myPelsanix.R
import app.databinding.CardLayoutBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class InsuranceCardFullscreenActivity : BaseActivity<CardLayoutBinding>() {

    val viewModel: CardViewModel by viewModel()
    private val helper: AnalyticsTracker by inject()

    override fun getLayoutId(): Int {
        return R.layout.activity_insurance_card
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (intent.hasExtra("previousScreenOrientation")) {
            // The portrait default is never used, since hasExtra was checked first.
            requestedOrientation = intent.getIntExtra("previousScreenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applySecureFlag()

        // Setting the lifecycle owner lets the bound layout observe the view model's LiveData.
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        binding.pager.adapter = InsuranceCardPagerAdapter()
        binding.pager.currentItem = intent.getIntExtra("cardSide", 0)

        // Without the extra, loadCard is never called.
        intent.getStringExtra("partnerId")?.let(viewModel::loadCard)

        binding.placeholder.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Tracked in onResume, so a screen view is recorded each time the activity returns to the
        // foreground.
        helper.trackActivityScreen(this, AnalyticsTracker.ScreenView.INSURANCE_CARD_DETAIL.viewName)
    }

    companion object
}
