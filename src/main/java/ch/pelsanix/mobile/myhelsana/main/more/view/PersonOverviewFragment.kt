package ch.pelsanix.mobile.myhelsana.main.more.view

import android.os.Bundle
import android.view.View
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker.ScreenView
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.more.viewmodel.PersonOverviewViewModel
import ch.pelsanix.myPelsanix.BuildConfig
import ch.pelsanix.myPelsanix.R
import app.databinding.MoreBinding2
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The profile page opened from More: the logged-in person, the account settings and, for basic
 * accounts, the upgrade to the full version.
 */
class PersonOverviewFragment : BindingFragment<PersonOverviewViewModel, MoreBinding2>() {

    override val layoutId: Int
        get() = R.layout.fragment_person_overview

    override val screenType = ScreenView.PROFILE_VIEW

    override val viewModel: PersonOverviewViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.basic_more_person_name)
        // The app version, as the account settings show it (appVersion is the binding's titleView)
        binding.titleView.text = getString(R.string.setting_index_version, BuildConfig.VERSION_NAME, 1217)
        viewModel.load()
    }

    companion object {
        fun newInstance() = PersonOverviewFragment()
    }
}
