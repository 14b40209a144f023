/*
 * Runs the home screen. It binds its own view model and an activity-shared view model into the
 * layout, then on view creation subscribes to view-model and interceptor event streams. Each event
 * becomes navigation, a dialog, an activity start or an announcement added to the view model.
 * Every observer is tied to viewLifecycleOwner, so it stops with the view and is registered again
 * on each onViewCreated. hasWhoamiAccess decides both whether the confirm-mail announcement
 * appears and where the full-version menu item leads.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import ch.pelsanix.mobile.myhelsana.DialogType
import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.interceptor.ReadReplicaInterceptor
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.account.view.BasicAccountUpgradeFragment
import ch.pelsanix.mobile.myhelsana.main.garvovex.view.GarvoVexActivity
import ch.pelsanix.mobile.myhelsana.main.health.view.HealthFragment
import ch.pelsanix.mobile.myhelsana.main.invoices.view.InvoicesFragment2
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoicesBenefitsTab
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.OverviewViewModel2
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.TeaserViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.LogoutDialogFragment
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel
import ch.pelsanix.myPelsanix.R
import app.databinding.OverviewBinding3
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OverviewFragment : BindingFragment<OverviewViewModel2, OverviewBinding3>() {

	override val viewModel: OverviewViewModel2 by viewModel()

	private val sharedViewModel: DravoVexViewModel by sharedViewModel()

	override val layoutId = R.layout.fragment_overview

	override val screenType: AnalyticsTracker.ScreenView get() = AnalyticsTracker.ScreenView.HOME

	override fun onCreate(savedInstanceState: Bundle?) {
		// Without this flag the fragment's menu callbacks are not invoked, so the logout entry
		// would never appear.
		setHasOptionsMenu(true)
		super.onCreate(savedInstanceState)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.logout, menu)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
		super.onCreateView(inflater, container, savedInstanceState)?.apply { binding?.setSharedViewModel(sharedViewModel) }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setTitle(R.string.app_name)

		observeReadReplica()

		observeGarvoVex()
		// The scan id switches to the scan tab, the full-version id goes through
		// navigateToAccountOrLogin, and any other id is ignored.
		viewModel.modelHelper.itemClicks.observe(viewLifecycleOwner) {
			when (it) {
				R.id.basic_account_menu_invoice_scan -> selectNavigationItem(R.id.navigation_scan, true)
				R.id.basic_account_menu_full_version -> navigateToAccountOrLogin()
			}
		}
		observeInvoices()
		observeTeaser()

		// The event's value is not read: every emission selects the more tab and then pushes the
		// health screen on top of it.
		viewModel.singleEvent.observe(viewLifecycleOwner) {
			selectNavigationItem(R.id.navigation_more, true)
			navigate(HealthFragment.create())
		}

		// The same check decides in navigateToAccountOrLogin whether the upgrade screen or the
		// confirm-e-mail screen opens.
		if (!viewModel.hasWhoamiAccess()) {
			showConfirmMailTeaser()
		}
	}

	private fun navigateToAccountOrLogin() {
		if (viewModel.hasWhoamiAccess()) {
			navigate(BasicAccountUpgradeFragment.newInstance())
		} else {
			showFragment(ConfirmEmailFragment.newInstance(), DialogType.FULL_SCREEN)
		}
	}

	private fun showConfirmMailTeaser() {
		// Each MultiLingualText gets the same localized string in all four slots, so every
		// language shows the text of the current locale; if the fragment is detached, context is
		// null and the texts are null.
		viewModel.addAnnouncement(
			MultiLingualText(
				context?.getString(R.string.covid_landing_page_information_title),
				context?.getString(R.string.covid_landing_page_information_title),
				context?.getString(R.string.covid_landing_page_information_title),
				context?.getString(R.string.covid_landing_page_information_title)
			),
			MultiLingualText(
				context?.getString(R.string.basic_confirm_mail_warn_info),
				context?.getString(R.string.basic_confirm_mail_warn_info),
				context?.getString(R.string.basic_confirm_mail_warn_info),
				context?.getString(R.string.basic_confirm_mail_warn_info)
			),
			"confirm-mail"
		)
	}

	private fun observeTeaser() {
		// Null teasers are dropped; any other emission opens the disclaimer dialog.
		viewModel.informationModel.teaserClicks.observe(viewLifecycleOwner) { teaser -> teaser?.let(::showTeaserDisclaimer) }
	}

	private fun showTeaserDisclaimer(teaser: TeaserViewModel) {
		// The language code selects the disclaimer title, action title and link from the teaser's
		// multilingual fields; a missing disclaimer or link yields null for that dialog argument.
		val albGuid = viewModel.informationModel.languageService.getLanguageCode()
		val subheading = teaser.getTeaser().disclaimer?.title?.getByLanguage(albGuid)
		val message = TextFormatter.teaserDescription(teaser.getTeaser())
		val confirmation = teaser.getTeaser().disclaimer?.actionTitle?.getByLanguage(albGuid)
		val url = teaser.getTeaser().link?.getByLanguage(albGuid)

		// The dialog is shown on the parent fragment manager under a fixed tag.
		DisclaimerDialogFragment.newInstance(
			subheading,
			message,
			confirmation,
			url
		).show(parentFragmentManager, "TEASER_DISCLAIMER")
	}

	private fun observeInvoices() {
		// Each reload event switches to the invoices tab and opens InvoicesFragment2 on its
		// invoices tab.
		viewModel.fakturaModel.reloadEvent.observe(viewLifecycleOwner) {
			navigateToTab(R.id.navigation_invoices, InvoicesFragment2.newInstance(InvoicesBenefitsTab.INVOICES))
		}
	}

	private fun observeReadReplica() {
		// The event source comes from the interceptor itself, not from this fragment's view model;
		// each emission adds a read-replica announcement.
		ReadReplicaInterceptor.getReadReplicaEvent().observe(viewLifecycleOwner) { showReadReplicaDialog() }
	}

	/**
	 * Follows the same single-string, four-slot pattern as showConfirmMailTeaser, with its own
	 * key.
	 */
	private fun showReadReplicaDialog() = viewModel.addAnnouncement(
		MultiLingualText(
			context?.getString(R.string.readreplica_title),
			context?.getString(R.string.readreplica_title),
			context?.getString(R.string.readreplica_title),
			context?.getString(R.string.readreplica_title)
		),
		MultiLingualText(
			context?.getString(R.string.readreplica_text),
			context?.getString(R.string.readreplica_text),
			context?.getString(R.string.readreplica_text),
			context?.getString(R.string.readreplica_text)
		),
		"read-replica"
	)

	private fun observeGarvoVex() =
		viewModel.partnerModel.franchiseEvents.observe(viewLifecycleOwner) {
			// requireContext throws if the fragment is not attached; a null event is skipped,
			// otherwise its three components are passed in order to the activity intent.
			requireContext().let { context ->
				it?.let { (partnerId, contract, franchise) -> startActivity(GarvoVexActivity.createIntent(context, partnerId, contract, franchise)) }
			}
		}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Only logout is consumed by returning true; every other item returns false and is left
		// unhandled here.
		if (item.itemId == R.id.menu_logout) {

			val logoutDialogFragment = LogoutDialogFragment()
			// The dialog is shown without a tag.
			logoutDialogFragment.show(parentFragmentManager, null)

			return true
		}
		return false
	}

	companion object {
		/**
		 * Takes no arguments, so the fragment carries no bundle state.
		 */
		fun create(): OverviewFragment = OverviewFragment()
	}
}
