package ch.pelsanix.mobile.myhelsana.main

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.databinding.MainActivityBinding
import app.log.AppLog
import navigation.FragmentNavigator
import navigation.TransactionOptions
import ch.pelsanix.mobile.myhelsana.BaseActivity2
import ch.pelsanix.mobile.myhelsana.entry.view.EntryActivity
import ch.pelsanix.mobile.myhelsana.interceptor.SessionExpiryInterceptor
import ch.pelsanix.mobile.myhelsana.main.invoices.view.InvoicesFragment2
import ch.pelsanix.mobile.myhelsana.main.messages.view.ConversationsFragment
import ch.pelsanix.mobile.myhelsana.main.more.view.MoreFragment
import ch.pelsanix.mobile.myhelsana.main.overview.view.OverviewFragment
import ch.pelsanix.mobile.myhelsana.main.scan.view.ScanFragment2
import ch.pelsanix.mobile.myhelsana.util.NavigationMode
import ch.pelsanix.mobile.myhelsana.util.setBadge
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ch.pelsanix.myPelsanix.R
import kotlin.math.abs

/**
 * Hosts the five bottom-navigation tabs, routes navigation events from fragments and returns to
 * login when the session ends.
 */
class MainActivity : BaseActivity2<UnreadCountsViewModel, MainActivityBinding>() {
    private val navigator by lazy {
        FragmentNavigator(supportFragmentManager, R.id.content)
    }

    /**
     * Order defines the navigator index: position 0 (home) is the initial tab, and indexOf maps a
     * selected item back to its index.
     */
    private val tabIds = arrayListOf(
        R.id.navigation_home,
        R.id.navigation_invoices,
        R.id.navigation_scan,
        R.id.navigation_messages,
        R.id.navigation_more
    )

    /**
     * Refreshed after every fragment creation and finished transaction, and on resume.
     */
    private fun updateHomeButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(!navigator.isRootFragment())
    }

    /**
     * Returns true when the back action was consumed; false lets onBackPressed fall through to the
     * default handling.
     */
    private fun handleBack(): Boolean {
        return if (navigator.isRootFragment()) {
            moveTaskToBack(true)
            true
        } else {
            navigator.popFragment(NavigationMode.forward())
        }
    }

    private fun setupNavigation(savedInstanceState: Bundle?) {
        navigator.setListener(object : FragmentNavigator.Listener {
            override fun onFragmentCreated(fragment: Fragment?, newIndex: Int) {
                updateHomeButton()
            }
            override fun onTransactionFinished(fragment: Fragment?, transactionType: FragmentNavigator.TransactionType) {
                updateHomeButton()
            }
        })
        navigator.setHost(object : FragmentNavigator.NavigatorHost {
            // Fragments are created per index on demand; the else branch only fires if tabIds and
            // this when fall out of step.
            override fun createFragment(index: Int): Fragment {
                val tabId = tabIds[index]
                return when (tabId) {
                    R.id.navigation_home -> OverviewFragment.create()
                    R.id.navigation_invoices -> InvoicesFragment2.newInstance()
                    R.id.navigation_scan -> ScanFragment2.create()
                    R.id.navigation_messages -> ConversationsFragment.newInstance()
                    R.id.navigation_more -> MoreFragment.newInstance()
                    else -> throw RuntimeException("Invalid tab id $tabId")
                }
            }

            override val count: Int = tabIds.size
        })
        // Index 0 is home; the bundle written by navigator.onSaveInstanceState is handed back
        // here.
        navigator.initialize(0, savedInstanceState)
        // Tab taps switch without animation; reselecting the current tab pops it back to its root.
        requireViewBinding().bottomNav.setOnItemSelectedListener {
            showTab(it.itemId, animated = false)
            true
        }
        requireViewBinding().bottomNav.setOnItemReselectedListener {
            popToRoot()
        }
    }

    private fun showTab(tabId: Int, animated: Boolean) {
        val transaction = TransactionOptions.newBuilder().customAnimations(
            R.anim.design_bottom_sheet_slide_in,
            R.anim.design_bottom_sheet_slide_out,
            R.anim.design_bottom_sheet_slide_in,
            R.anim.design_bottom_sheet_slide_out).build()
        // indexOf gives -1 for an id not in tabIds.
        navigator.setSelectedIndex(tabIds.indexOf(tabId), transaction)
        if (animated) {
            navigator.clearStack(transaction)
        }
    }

    // Selects the tab in the bottom bar as well as in the navigator
    private fun selectTab(tabId: Int, animated: Boolean) {
        requireViewBinding().bottomNav.selectedItemId = tabId
        showTab(tabId, animated)
    }

    private fun popToRoot() {
        navigator.clearStack(TransactionOptions.newBuilder().customAnimations(
            0,
            0,
            R.anim.slide_in_left,
            R.anim.slide_out_right).build())
    }

    /**
     * finish() removes this activity, so back from the login screen does not return to the tabs.
     */
    private fun startLogin() {
        startActivity(Intent(this, EntryActivity::class.java))
        finish()
    }
    private fun observeNavigation() {
        val layout = requireViewBinding().appBar
        getAppBarExpandEvent().observe(this) {
            // it!! throws if the event carries null.
            layout.setExpanded(it!!)
        }
        getTabEvent().observe(this) {
            it?.let { selectTab(it.first, it.second) }
        }
        getShowFragmentEvent().observe(this) {
            if (it != null) {
                navigator.pushFragment(it, NavigationMode.backward())
            }
        }
        getReplaceFragmentEvent().observe(this) {
            if (it?.second != null) {
                // A tab value of 0 or less keeps the current tab and only replaces the fragment.
                if (it.first > 0) {
                    selectTab(it.first, true)
                }
                navigator.replaceFragment(it.second!!, NavigationMode.backward())
            }
        }
        getBackEvent().observe(this) {
            handleBack()
        }
    }
    private fun observeLogout() {
        // Emitted when the session is missing before a request or a successful response lacks
        // whoami; each event leads back to login.
        SessionExpiryInterceptor.getLogoutEvent().observe(this) {
            AppLog.log("LogoutCommand called")
            startLogin()
        }
    }

    private fun observeMessagesBadge() {
        viewModel.getNewMessagesCount().observe(this) {
            val bottomBar = requireViewBinding().bottomNav
            bottomBar.setBadge(R.id.navigation_messages, it)
        }
    }
    private fun observeMoreBadge() {
        viewModel.getUnreadDocumentsCount().observe(this) {
            val bottomBar = requireViewBinding().bottomNav
            bottomBar.setBadge(R.id.navigation_more, it)
        }
    }
    private fun observeInvoicesBadge() {
        viewModel.getUnreadInvoicesCount().observe(this) {
            val bottomBar = requireViewBinding().bottomNav
            bottomBar.setBadge(R.id.navigation_invoices, it)
        }
    }

    override fun onBackPressed() {
        if (!handleBack()) {
            super.onBackPressed()
        }
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation(savedInstanceState)
        applySecureFlag()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        title = getString(R.string.general_myhelsana_title)

        observeLogout()
        observeMessagesBadge()
        observeMoreBadge()
        observeInvoicesBadge()
        observeNavigation()

        viewModel.loadNewMessagesCount()
        viewModel.loadUnreadDocumentsCount()
        viewModel.loadUnreadInvoicesCount()

        requireViewBinding().appBar.addOnOffsetChangedListener { layout, offset ->
             appBarState.isLifted = abs(offset) - layout.totalScrollRange == 0
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Setting selectedItemId fires the item listener, or the reselect listener (popToRoot)
        // when home is already selected.
        requireViewBinding().bottomNav.selectedItemId = R.id.navigation_home
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                handleBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    override fun onResume() {
        updateHomeButton()
        super.onResume()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back by navigator.initialize in onCreate.
        navigator.onSaveInstanceState(outState)
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // Keeps the binding's toolbar title in step with the activity title set in onCreate.
        requireViewBinding().toolbar.title = title
    }

    override fun getLayoutId() = R.layout.activity_main
    override val viewModel get() = unreadCounts
    /**
     * Created on first access through viewModel, from Koin, in this activity's view model store.
     */
    private val unreadCounts: UnreadCountsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<UnreadCountsViewModel>()
    }
}
