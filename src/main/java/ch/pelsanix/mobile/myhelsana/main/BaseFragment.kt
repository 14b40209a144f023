package ch.pelsanix.mobile.myhelsana.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ch.pelsanix.mobile.myhelsana.DialogToolbarConfig
import ch.pelsanix.mobile.myhelsana.DialogType
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.myPelsanix.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Base of the app's fragments: titles and toolbars, and navigation through the MainViewModel that the
 * hosting activity (MainActivity) and an open DialogHostFragment observe.
 */
abstract class BaseFragment : Fragment() {

    enum class NavigationAction(@DrawableRes val iconRes: Int) {
        BACK(R.drawable.abc_ic_ab_back_material),
        CLOSE(R.drawable.abc_ic_clear_material)
    }

    protected val mainViewModel: MainViewModel by sharedViewModel()

    protected val analyticsTracker: AnalyticsTracker by inject()

    protected val inDialog get() = parentFragment is DialogFragment

    /** The screen tracked each time the fragment is shown. */
    open val screenType: AnalyticsTracker.ScreenView? = null

    override fun onResume() {
        super.onResume()
        screenType?.let { analyticsTracker.trackScreenView(it) }
    }

    fun setTitle(title: CharSequence) {
        if (inDialog) mainViewModel.messageEvent.value = title.toString() else requireActivity().title = title
    }

    fun setTitle(@StringRes title: Int) = setTitle(getString(title))

    /** In a dialog, whose bar has one line, the subtitle becomes the dialog's title; it stays off the main bar. */
    fun setSubtitle(subtitle: CharSequence) {
        if (inDialog) mainViewModel.messageEvent.value = subtitle.toString() else (activity as? AppCompatActivity)?.supportActionBar?.subtitle = subtitle
    }

    /** Pushes the fragment on the current tab's stack, or on the open dialog's. */
    fun navigate(fragment: Fragment) {
        mainViewModel.showFragmentEvent.value = fragment
    }

    /** Has the activity open the fragment in a DialogHostFragment of the given type. */
    fun showFragment(fragment: Fragment, type: DialogType = DialogType.STANDARD_TOOLBAR) {
        mainViewModel.fragmentWithOptionsEvent.value = fragment to type
    }

    /** Selects the tab and shows the fragment in it. */
    fun navigateToTab(tabId: Int, fragment: Fragment) {
        mainViewModel.indexedFragmentEvent.value = tabId to fragment
    }

    fun selectNavigationItem(tabId: Int, animated: Boolean) {
        mainViewModel.pageFlagEvent.value = tabId to animated
    }

    fun navigateBack() = mainViewModel.refreshEvent.clearValue()

    fun closeDialog() = mainViewModel.callbackEvent.clearValue()

    /** A null toolbar configures the open dialog's toolbar; outside a dialog the main bar keeps its own back. */
    fun setupToolbar(toolbar: Toolbar?, action: NavigationAction, title: CharSequence? = null) {
        if (toolbar == null) {
            if (inDialog) mainViewModel.uiEvent.value = DialogToolbarConfig(action, title?.toString() ?: "", null, null)
            return
        }
        toolbar.title = title
        toolbar.setNavigationIcon(action.iconRes)
        toolbar.setNavigationOnClickListener { if (action == NavigationAction.BACK) navigateBack() else closeDialog() }
    }

    fun setupToolbar(toolbar: Toolbar?, action: NavigationAction, @StringRes title: Int) =
        setupToolbar(toolbar, action, getString(title))
}
