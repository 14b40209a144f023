/*
 * Shows a screen with a toolbar title and a message, both taken from the fragment arguments.
 * newInstance writes the two strings into a Bundle under the companion keys, and onViewCreated
 * reads them back once the binding exists. Without arguments or a binding nothing is filled in.
 */
package ch.pelsanix.mobile.myhelsana.main.health.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.databinding.ScrollContentBinding
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BaseViewBindingFragment
import ch.pelsanix.myPelsanix.R

class ClarificationSectionFragment : BaseViewBindingFragment<ScrollContentBinding>() {

  override val screenType: AnalyticsTracker.ScreenView
    get() = AnalyticsTracker.ScreenView.HEALTH_CLARIFICATION

  override val layoutId: Int
    get() = R.layout.fragment_clarification_section

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    arguments?.let { args ->
      binding?.run {
        args.getString(CLARIFICATION_TITLE)?.let {
          // The bound view named divider must be a Toolbar, or this cast throws. If the title is
          // missing, the toolbar is left unset.
          setupToolbar(divider as Toolbar, NavigationAction.BACK, it)
        }
        // A missing message leaves the text view's layout default in place.
        args.getString(CLARIFICATION_MESSAGE)?.let { titleText.text = it }
      }
    }
  }

  companion object {
    const val CLARIFICATION_TITLE = "CLARIFICATION_TITLE"
    const val CLARIFICATION_MESSAGE = "CLARIFICATION_MESSAGE"

    fun newInstance(title: String, message: String): ClarificationSectionFragment =
      ClarificationSectionFragment().apply {
        arguments = Bundle().also {
          it.putString(CLARIFICATION_TITLE, title)
          it.putString(CLARIFICATION_MESSAGE,message)
        }
      }
  }
}
