/*
 * Shows an order confirmation screen whose title and message resource ids and embedded flag come
 * from the bundle built by newInstance, so the fragment must be created through newInstance or
 * requireArguments throws. onCreate hands both ids to the Koin-provided ReviewPresenter and
 * requests a review, and onViewCreated then picks a close toolbar or a plain title.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.auftrag.view

import android.os.Bundle
import android.view.View
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BaseFragment
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.myPelsanix.R
import app.databinding.TextPairBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import review.ReviewPresenter

class OrderConfirmationFragment : BindingFragment<ReviewPresenter, TextPairBinding>() {
  override val layoutId = R.layout.fragment_order_confirmation

  /**
   * Read from the arguments on every access; a missing key yields 0.
   */
  private val titleResId: Int
    get() = requireArguments().getInt("titleResId")

  private val messageResId: Int
    get() = requireArguments().getInt("messageResId")

  private val isEmbedded: Boolean
    get() = requireArguments().getBoolean("embedded")

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel.reviewPromptCount = titleResId
    viewModel.sessionCount = messageResId
    // A non-null savedInstanceState means recreation, such as after rotation, so the review
    // request runs only on a fresh creation.
    if (savedInstanceState == null) {
      viewModel.requestReview()
    }
  }

  override val screenType = AnalyticsTracker.ScreenView.ORDER_CONFIRMATION

  override val viewModel: ReviewPresenter by viewModel()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (isEmbedded) {
      setupToolbar(null, BaseFragment.NavigationAction.CLOSE, titleResId)
    } else {
      setTitle(titleResId)
    }
  }

  companion object {
    fun newInstance(titleResId: Int, messageResId: Int, embedded: Boolean = false): OrderConfirmationFragment {
      val fragment = OrderConfirmationFragment()
      val bundle = Bundle()
      bundle.putInt("titleResId", titleResId)
      bundle.putInt("messageResId", messageResId)
      bundle.putBoolean("embedded", embedded)
      fragment.arguments = bundle
      return fragment
    }
  }
}
