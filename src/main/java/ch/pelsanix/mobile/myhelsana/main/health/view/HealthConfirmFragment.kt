/*
 * Shows the health service confirmation screen: a radio-button form built from the view model's
 * DravoVex fields, plus observers that turn view-model events into navigation. On first creation
 * the partner asset is requested for the partner id from the arguments. The form is built into the
 * content container each time a view is created and is dropped when the view is destroyed. A
 * selection opens a partner selection dialog, link events open a web page, document events open a
 * downloaded file, and the menu opens an info screen.
 */
package ch.pelsanix.mobile.myhelsana.main.health.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.dravovex.DravoVex
import app.databinding.HealthBinding3
import ch.pelsanix.mobile.myhelsana.DialogType
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.helpers.DocumentManager
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthConfirmFragmentViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.WebViewFragment
import ch.pelsanix.myPelsanix.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import forms.RadioButtonsForm

class HealthConfirmFragment :
  BindingFragment<HealthConfirmFragmentViewModel, HealthBinding3>() {

  override val viewModel: HealthConfirmFragmentViewModel by viewModel()
  private val helpers: DocumentManager by inject()
  /**
   * Throws if the fragment has no arguments or lacks the key. newInstance always stores the key,
   * with an empty string as the default.
   */
  private val partnerId: String
    get() = requireArguments().getString(EXTRA_PARTNER_ID)!!
  override val screenType: AnalyticsTracker.ScreenView
    get() = AnalyticsTracker.ScreenView.HEALTH_CONFIRM
  override val layoutId: Int
    get() = R.layout.fragment_health_confirm
  /**
   * Held only between onCreateView and onDestroyView, so the form never keeps a discarded view.
   */
  private var partnerSection : RadioButtonsForm<DravoVex>? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)

    // Skipped when the fragment is restored from saved state, so the partner asset is requested
    // only on first creation.
    if (savedInstanceState == null) {
      viewModel.loadPartnerAsset(partnerId)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // super inflates and binds the layout first, which requireViewBinding needs on the next line.
    val mainView = super.onCreateView(inflater, container, savedInstanceState)
    partnerSection = RadioButtonsForm(this,viewModel.dravoVexFields).apply {
      createView(inflater, requireViewBinding().contentContainer)
    }
    return mainView
  }

  override fun onDestroyView() {
    super.onDestroyView()
    partnerSection = null
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_acute_advice, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    R.id.scan_info -> {
      // Returning true marks the item as handled, so the call does not go on to super.
      openScanInfo()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  private fun openScanInfo() {
    showFragment(
      HealthDravoVexInfoFragment.newInstance(),
      DialogType.FULL_SCREEN
    )
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setTitle(R.string.gesundheitsservice)
    setupToolbar(null, NavigationAction.CLOSE, R.string.gesundheitsservice) // in a dialog (from the medical contact) its bar draws a close

    observeMessages()
    observeDocumentDetails()
    observeSelectedDocument()
  }

  private fun observeSelectedDocument() {
    viewModel.dravoVexSelected.observe(viewLifecycleOwner) { adviceType ->
      adviceType?.let { showFragment(PartnerSelectionFragment.newInstance(adviceType), DialogType.STANDARD_COLLAPSING) }
    }
  }

  private fun observeMessages() {
    viewModel.openLinkEvent.observe(viewLifecycleOwner) {
      // If the URL is null, the observer returns before any web fragment is created or navigated
      // to.
      navigate(
        fragment = WebViewFragment.create(
          url = it ?: return@observe,
          title = getString(R.string.medi24),
          viewName = null,
          toolbarType = NavigationAction.BACK
        )
      )
    }
  }

  private fun observeDocumentDetails() {
    // Null documents are ignored. Others are handed to DocumentManager to open.
    viewModel.documentEvent.observe(viewLifecycleOwner) { document ->
      document?.let { helpers.openDownloadedDocument(it) }
    }
  }

  companion object {
    private const val EXTRA_PARTNER_ID = "partnerId"

    fun newInstance(partnerId: String = ""): HealthConfirmFragment = HealthConfirmFragment().apply {
      arguments = Bundle().apply {
        putString(EXTRA_PARTNER_ID, partnerId)
      }
    }
  }
}
