/*
 * Shows an insurance card for the "partnerId" argument, asking the view model to load it in
 * onCreate and raising window brightness to full while the fragment is started. onStart stores the
 * current brightness in a field and onStop puts it back, so each stop restores the value captured
 * by the start before it. Each emission of the view model's selectedPage opens the fullscreen
 * activity, passing the partner id, the selected card side and the current requested orientation.
 */
package ch.pelsanix.mobile.myhelsana.main.card.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.card.viewmodel.CardViewModel
import ch.pelsanix.myPelsanix.R
import app.databinding.CardBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class InsuranceCardFragment : BindingFragment<CardViewModel, CardBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_insurance_card

    override val viewModel: CardViewModel by viewModel()
    override val screenType: AnalyticsTracker.ScreenView
        get() = AnalyticsTracker.ScreenView.INSURANCE_CARD

    /**
     * Window brightness captured in onStart; stays 0f until the first start.
     */
    private var originalBrightness: Float = 0f

    companion object {
        fun newInstance(partnerId: String) = InsuranceCardFragment().apply {
            arguments = Bundle().apply {
                putString("partnerId", partnerId)
            }
        }
    }

    private fun readPartnerId(): String {
        // The !! throws when the fragment was not built through newInstance, because "partnerId"
        // is then missing.
        return requireArguments().getString("partnerId")!!
    }

    private fun setScreenBrightness(screenBrightness: Float, storeOriginal: Boolean) {
        activity?.let {
            val layoutParams = it.window.attributes
            // Only onStart asks to store, so the restore in onStop never overwrites the saved
            // value with 1f.
            if (storeOriginal) originalBrightness = layoutParams.screenBrightness
            layoutParams.screenBrightness = screenBrightness
            it.window.attributes = layoutParams
        }
    }

    private fun observeCardSide() {
        // Scoped to viewLifecycleOwner, so the observer goes away with the view; every emitted
        // side starts a new activity.
        viewModel.selectedPage.observe(viewLifecycleOwner) { selectedCardSide ->
            val intent = Intent(context, InsuranceCardFullscreenActivity::class.java)
            intent.putExtra("partnerId", readPartnerId())
            intent.putExtra("cardSide", selectedCardSide)
            // Carried along so the fullscreen activity can set it back on back press.
            intent.putExtra("previousScreenOrientation", requireActivity().requestedOrientation)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, so it runs once per fragment instance rather than on each view
        // recreation.
        viewModel.loadCard(readPartnerId())
    }

    override fun onStart() {
        super.onStart()
        setScreenBrightness(1f, true)
    }

    override fun onStop() {
        setScreenBrightness(originalBrightness, false)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.personal_dortenix_title)

        // Retry goes through reloadCard with the same partner id read from arguments.
        binding.loadingStatus.onReloadListener = {
            viewModel.reloadCard(readPartnerId())
        }

        observeCardSide()

        binding.pager.adapter = InsuranceCardPagerAdapter()
    }

}
