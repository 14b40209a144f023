/*
 * Walks the contract screens of the full demo account as a user would, using the shared screen
 * steps. One path runs from the More tab to every person's contract cards and then one contract's
 * detail; the other runs from Home through a person's page to that person's cards. Each step taps
 * drawn views, then waits on the screen's view model before reading its live data. It then checks
 * the view tree against those values. The activity controller is kept in a field, so the teardown
 * closes it whichever assertion fails.
 */
package ch.pelsanix.mobile.myhelsana.main.contracts

import ch.pelsanix.mobile.myhelsana.main.idle
import ch.pelsanix.mobile.myhelsana.main.tap
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.accidentedit.view.AccidentEditActivity
import ch.pelsanix.mobile.myhelsana.main.contracts.view.ContractDetailFragment
import ch.pelsanix.mobile.myhelsana.main.contracts.view.ContractsFragment
import ch.pelsanix.mobile.myhelsana.main.garvovex.view.GarvoVexActivity
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import ch.pelsanix.mobile.myhelsana.main.more.view.MoreFragment
import ch.pelsanix.mobile.myhelsana.main.nextStarted
import ch.pelsanix.mobile.myhelsana.main.openFullDemoMainScreen
import ch.pelsanix.mobile.myhelsana.main.openTab
import ch.pelsanix.mobile.myhelsana.main.shownScreen
import ch.pelsanix.mobile.myhelsana.main.views
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.main.contracts.view.ContractsFragment2
import ch.pelsanix.mobile.myhelsana.main.overview.clickText
import ch.pelsanix.mobile.myhelsana.main.overview.view.PartnerOverviewFragment
import ch.pelsanix.mobile.myhelsana.main.overview.withText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import ch.pelsanix.mobile.myhelsana.DialogHostFragment
import ch.pelsanix.mobile.myhelsana.main.firstOf
import ch.pelsanix.mobile.myhelsana.main.tapNavigation
import com.google.android.material.appbar.CollapsingToolbarLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import ch.pelsanix.mobile.myhelsana.main.tapText
import ch.pelsanix.mobile.myhelsana.main.texts

/** The contracts of all people from the More tab, and a contract's detail with its products and edit buttons. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ContractsScreenTest {

    private var main: ActivityController<MainActivity>? = null

    /**
     * The safe call skips closing when a test failed before it opened the main screen; Koin is
     * stopped after the activity is closed.
     */
    @After
    fun stop() {
        main?.close()
        stopKoin()
    }

    /**
     * NATIVE graphics are needed by drawsOnWhite below, which reads real pixels.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun contractCardsWithTheMonthlyTotalAndADetailThatStartsTheEdits() {
        val activity = openFullDemoMainScreen().also { main = it }.get()
        tapText(activity.openTab(R.id.navigation_more)!!.requireView(), "Verträge")
        val screen = activity.shownScreen() as ContractsFragment
        // The contracts load after the screen shows; reading before idleUntil returns would find
        // null.
        idleUntil { screen.viewModel.contracts.value != null }
        val contracts = screen.viewModel.contracts.value!!
        // The demo account must hold contracts of more than one partner id, or "all people" would
        // not be tested.
        assertTrue(contracts.map { it.partner.value!!.partnerId }.distinct().size > 1)
        assertNotNull(screen.viewModel.vertragsPartnerList.value)
        val cards = screen.requireViewBinding().contentLayout
        // Two children per contract: for example, three contracts give six children in
        // contentLayout.
        assertEquals(contracts.size * 2, cards.childCount)
        // each person's cards carry the full name
        assertTrue(cards.texts().containsAll(listOf("Anna Muster", "Luca Muster")))

        // Opens the first card by tapping its first view with a click listener, depth first.
        tap(views(cards.getChildAt(0)).first { it.hasOnClickListeners() })
        idle()
        val detail = activity.shownScreen() as ContractDetailFragment
        idleUntil { detail.viewModel.contracts.value != null }
        val products = detail.viewModel.contracts.value!!
        // The detail lists the first contract's products, again with two children each.
        assertEquals(contracts.first().vertrag.value!!.products.size, products.size)
        val rows = detail.requireViewBinding().contentLayout as ViewGroup
        assertEquals(products.size * 2, rows.childCount)
        // the dialog's bar names the person and offers a close
        val dialog = activity.supportFragmentManager.findFragmentByTag(DialogHostFragment::class.java.name) as DialogFragment
        val bar = firstOf<CollapsingToolbarLayout>(dialog.requireDialog().window!!.decorView)!!
        assertEquals(contracts.first().partner.value!!.vorname, bar.title)
        assertEquals(null, activity.supportActionBar!!.subtitle)

        // the products scroll with the page
        assertTrue(rows in views(detail.requireViewBinding().scrollContainer))

        // The first clickable text in the first product row starts a VIEW intent for the product's
        // page.
        tap(views(rows.getChildAt(0)).first { it is TextView && it.hasOnClickListeners() })
        val info = nextStarted(activity)!!
        assertEquals(Intent.ACTION_VIEW, info.action)
        assertTrue(info.dataString!!.startsWith("https://portal.insurance.example/produkte/"))

        // The first product row's clickable ConstraintLayouts, in view order: the first starts
        // GarvoVexActivity, the second AccidentEditActivity.
        val edits = views(rows.getChildAt(0)).filter { it is ConstraintLayout && it.hasOnClickListeners() }
        // each edit row's arrow shows on the white page
        for (edit in edits) assertTrue(views(edit).filterIsInstance<android.widget.ImageView>().all { ch.pelsanix.mobile.myhelsana.main.drawsOnWhite(it) })
        tap(edits[0])
        assertEquals(GarvoVexActivity::class.java.name, nextStarted(activity)!!.component!!.className)
        tap(edits[1])
        assertEquals(AccidentEditActivity::class.java.name, nextStarted(activity)!!.component!!.className)

        // The navigation button of the dialog's bar closes the detail, leaving the contracts list
        // on top.
        tapNavigation(firstOf<Toolbar>(bar)!!)
        assertTrue(activity.shownScreen() is ContractsFragment)
    }

    @Test
    fun onePersonsContractCardsFromTheirPageOnHome() {
        val activity = openFullDemoMainScreen().also { main = it }.get()
        val home = activity.shownScreen()!!.requireView()
        // Waits until Home shows the person's text before tapping it.
        idleUntil { home.withText("Anna") != null }
        home.clickText("Anna")
        (activity.shownScreen() as PartnerOverviewFragment).requireView().clickText("Policen")
        val screen = activity.shownScreen() as ContractsFragment2
        idleUntil { screen.viewModel.contracts.value != null }

        val contracts = screen.viewModel.contracts.value!!
        // Each partner id must match the screen's partnerId; the isNotEmpty check keeps all() from
        // holding on an empty list.
        assertTrue(contracts.isNotEmpty() && contracts.all { it.partner.value!!.partnerId == screen.viewModel.partnerId })
        assertEquals(contracts.size * 2, screen.requireViewBinding().contentLayout.childCount)
    }
}
