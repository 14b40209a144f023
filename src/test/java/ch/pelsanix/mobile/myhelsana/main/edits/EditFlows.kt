package ch.pelsanix.mobile.myhelsana.main.edits

import ch.pelsanix.mobile.myhelsana.main.clickables
import ch.pelsanix.mobile.myhelsana.main.idle
import ch.pelsanix.mobile.myhelsana.main.tapAction
import ch.pelsanix.mobile.myhelsana.main.texts
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import ch.pelsanix.mobile.myhelsana.main.nextStarted
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.main.overview.view.PartnerOverviewFragment
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** Every activity an edit-flow test built, closed by [closeAll] in its @After. */
val opened = mutableListOf<ActivityController<*>>()

fun closeAll() {
    opened.reversed().forEach { it.close() }
    opened.clear()
}

fun <T : Activity> start(cls: Class<T>, from: Activity): T {
    val intent = checkNotNull(nextStarted(from)) { "nothing started from ${from.javaClass.simpleName}" }
    check(intent.component?.className == cls.name) { "started ${intent.component}" }
    return Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get().also { idle() }
}

fun FragmentActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.content)

/** The full demo user's main screen as the shared step opens it, closed by [closeAll]. */
fun openFullDemoMainScreen(): MainActivity =
    ch.pelsanix.mobile.myhelsana.main.openFullDemoMainScreen().also { opened += it }.get()

/** Home's first person (the full demo user), then the card of the person page at [card] (OverviewScrollBinding's cardA..F). */
fun openPersonPage(card: (app.databinding.OverviewScrollBinding) -> View): MainActivity {
    val main = openFullDemoMainScreen()
    val section = main.shown()!!.requireView().findViewById<View>(R.id.partnerSection)!!
    idleUntil { section.clickables().size > 2 }
    section.clickables().first { row -> row.texts().any { it == "Anna" } }.performClick()
    idleUntil { main.shown() is PartnerOverviewFragment && main.shown()!!.view != null }
    val page = main.shown() as PartnerOverviewFragment
    card(page.binding as app.databinding.OverviewScrollBinding).performClick()
    idleUntil { main.shown() != page && main.shown()?.view != null && main.shown()!!.requireView().clickables().size > 2 }
    return main
}

/** The form field (label, error, hint, input) whose label reads [label]; [input] is its editor or spinner. */
fun field(root: View, label: String): ViewGroup =
    (listOf(root) + descendants(root)).filterIsInstance<ViewGroup>().first { g -> g.childCount > 3 && (g.getChildAt(0) as? TextView)?.text == label }

fun ViewGroup.input(): View = getChildAt(3)
fun ViewGroup.error(): CharSequence = (getChildAt(1) as TextView).text

fun descendants(root: View): List<View> =
    (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { listOf(g.getChildAt(it)) + descendants(g.getChildAt(it)) } } ?: emptyList()

/** Taps the check action drawn in the screen's toolbar and lets the answer arrive. */
fun FragmentActivity.check(done: () -> Boolean = { false }) {
    tapAction(findViewById(R.id.toolbar)!!, R.id.check)
    idleUntil { done() }
    idle()
}

fun FragmentActivity.alert(): CharSequence =
    descendants(shown()!!.requireView()).filterIsInstance<AlertBar>().first().findViewById<TextView>(R.id.message)!!.text
