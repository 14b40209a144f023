package ch.pelsanix.mobile.myhelsana.main.edits

import ch.pelsanix.mobile.myhelsana.main.clickables
import ch.pelsanix.mobile.myhelsana.main.idle
import ch.pelsanix.mobile.myhelsana.main.tap
import ch.pelsanix.mobile.myhelsana.main.firstOf
import ch.pelsanix.mobile.myhelsana.main.swipeToText
import androidx.recyclerview.widget.RecyclerView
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

/** Home's [person] (the full demo user's first by default), then the card of the person page at [card] (OverviewScrollBinding's cardA..F), each tapped. */
fun openPersonPage(person: String = "Anna", card: (app.databinding.OverviewScrollBinding) -> View): MainActivity {
    val main = openFullDemoMainScreen()
    val section = main.shown()!!.requireView().findViewById<View>(R.id.partnerSection)!!
    idleUntil { section.clickables().size > 2 }
    tap(swipeToText(firstOf<RecyclerView>(section)!!, person))
    idleUntil { main.shown() is PartnerOverviewFragment && main.shown()!!.view != null }
    val page = main.shown() as PartnerOverviewFragment
    tap(card(page.binding as app.databinding.OverviewScrollBinding))
    idleUntil { main.shown() != page && main.shown()?.view != null && main.shown()!!.requireView().clickables().size > 2 }
    return main
}

/** The form field (label, input, then its error and its hint, each in its box) whose label reads [label]; [input] is its editor or spinner. */
fun field(root: View, label: String): ViewGroup =
    (listOf(root) + descendants(root)).filterIsInstance<ViewGroup>().first { g -> g.childCount > 3 && (g.getChildAt(0) as? TextView)?.text == label }

fun ViewGroup.input(): View = getChildAt(1)
fun ViewGroup.error(): CharSequence = ((getChildAt(2) as ViewGroup).getChildAt(0) as TextView).text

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

/** The shown text [text] under [root], scrolled into sight as a user would, checked as drawn. */
fun shownOnScroll(root: View, text: String) {
    val view = descendants(root).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }
    view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
    ch.pelsanix.mobile.myhelsana.main.shownText(root, text)
}
