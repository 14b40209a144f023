package ch.pelsanix.mobile.myhelsana.main

import java.io.File
import java.net.InetSocketAddress
import com.sun.net.httpserver.HttpServer
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.appcompat.view.menu.MenuView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ch.pelsanix.mobile.myhelsana.DialogHostFragment
import ch.pelsanix.mobile.myhelsana.entry.view.DemoOptionsFragment
import ch.pelsanix.mobile.myhelsana.entry.view.EntryActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import ch.pelsanix.myPelsanix.R
import org.robolectric.Shadows.shadowOf

/** Steps of the main screens' tests: what is shown, and the rows of a list as the user sees them. */

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * The main screen of the full demo account: Demo on the welcome screen, then the full account on the demo sheet, which
 * the welcome screen offers after Demo in a non-prod build (in this build's prod flavour Demo opens the basic account).
 */
fun openFullDemoMainScreen(): ActivityController<MainActivity> {
    forgetDocumentRoots()
    val welcome = Robolectric.buildActivity(EntryActivity::class.java).setup()
    tapText(welcome.get().requireViewBinding().root, "Demo")
    checkNotNull(nextStarted(welcome.get())) { "Demo opened nothing" }
    val sheet = DemoOptionsFragment.create().also { it.show(welcome.get().supportFragmentManager, "DemoUserOptions") }
    idle()
    tapText(sheet.requireView(), "Demo mit Vollzugang")
    val intent = checkNotNull(nextStarted(welcome.get())) { "The full demo account opened nothing" }
    welcome.close()
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }
}

/** The screen on top: the open dialog's current fragment, else the current tab's. */
fun MainActivity.shownScreen(): Fragment? {
    idle()
    val dialog = supportFragmentManager.findFragmentByTag(DialogHostFragment::class.java.name)?.takeIf { it.isAdded }
    return dialog?.childFragmentManager?.findFragmentById(R.id.mainNavigationHost) ?: supportFragmentManager.findFragmentById(R.id.content)
}

/** Taps the bottom bar's tab and returns the screen it shows. */
fun MainActivity.openTab(tabId: Int): Fragment? {
    tap(views(requireViewBinding().bottomNav).first { (it as? MenuView.ItemView)?.itemData?.itemId == tabId })
    return shownScreen()
}

/** The lists in [root], outermost first. */
fun lists(root: View): List<RecyclerView> = views(root).filterIsInstance<RecyclerView>()

/** Lays the whole list out, so that every row has its view, and returns the row at [position]. */
fun RecyclerView.rowAt(position: Int): View? {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    return findViewHolderForAdapterPosition(position)?.itemView
}

/** The row at [position] as the list shows it in its window (scrolled to, laid out at the list's own size), to be tapped. */
fun RecyclerView.shownRow(position: Int): View {
    scrollToPosition(position)
    requestLayout()
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    return checkNotNull(layoutManager!!.findViewByPosition(position)) { "Row $position is not shown" }
}

/** Every row of the list, each brought into sight in turn. */
fun RecyclerView.shownRows(): List<View> = (0 until adapter!!.itemCount).map { shownRow(it) }

/** Takes the file whose row starts with [name] off the list of picked files, by a tap on its row's cross. */
fun RecyclerView.takeOffFile(name: String) =
    tap(shownRow(shownRows().withIndex().single { it.value.texts().first().startsWith(name) }.index).findViewById<View>(R.id.crossImage)!!)

/** The views in [root], depth first. */
fun views(root: View): List<View> =
    listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

/** Every text shown under this view, in order. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The shown views under this one that take clicks, in order. */
fun View.clickables(): List<View> = when {
    visibility != View.VISIBLE -> emptyList()
    this is ViewGroup -> listOfNotNull(takeIf { hasOnClickListeners() }) + (0 until childCount).flatMap { getChildAt(it).clickables() }
    else -> listOfNotNull(takeIf { hasOnClickListeners() })
}

/** The first view of type [T] in [root], depth first. */
inline fun <reified T : View> firstOf(root: View): T? = views(root).firstOrNull { it is T } as T?

/** Taps the item [itemId] of the menu drawn in [bar] (a toolbar), as [tapAction] does. */
fun clickMenuItem(bar: View, itemId: Int) = tapAction(bar, itemId)

/** Taps the navigation button (close, back) drawn in the toolbar [bar]. */
fun tapNavigation(bar: View) = tap(views(bar).filterIsInstance<ImageButton>().firstOrNull() ?: error("No navigation button in $bar"))

/** Taps the action [itemId] drawn in the toolbar [bar] (a check, a send), as a finger would. */
fun tapAction(bar: View, itemId: Int) {
    idle()
    tap(views(bar).firstOrNull { (it as? MenuView.ItemView)?.itemData?.itemId == itemId } ?: error("No action $itemId drawn in $bar"))
}

/** Taps the entry at [position] of the popup list shown last (a sort choice). */
fun pickInPopup(position: Int) = tapInPopup { content ->
    val choices = views(content).first { it is ListView } as ListView
    choices.getChildAt(position - choices.firstVisiblePosition)
}

/** Taps the overflow button (the three dots) drawn in the toolbar [bar], then the entry showing [text] in the menu that opens. */
fun tapOverflowItem(bar: View, text: String) {
    tap(views(bar).firstOrNull { it.javaClass.simpleName == "OverflowMenuButton" } ?: error("No overflow button drawn in $bar"))
    tapInPopup(text)
}

/** Taps the shown dropdown [spinner], then its entry showing [text] in the list that opens. */
fun pickInSpinner(spinner: Spinner, text: String) {
    tap(spinner)
    tapInPopup(text)
}

/** Taps the shown dropdown [spinner], then its entry at [position] by the text it shows (as a date offered, which moves with today). */
fun pickInSpinner(spinner: Spinner, position: Int) = pickInSpinner(spinner, spinner.adapter.getItem(position).toString())

/** Taps the entry showing [text] in the popup shown last. */
private fun tapInPopup(text: String) = tapInPopup { content -> shownText(content, text) }

/** Taps the view that [entry] finds in the popup shown last, and lets its list hand the tap on (it does so after the pressed state's delay). */
private fun tapInPopup(entry: (View) -> View) {
    idle()
    val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
    check(popup?.isShowing == true) { "No popup open" }
    tap(entry(popup.contentView))
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getPressedStateDuration().toLong()))
}

/** A stand-in on this machine for the Swiss Post postcode service that the app config names: it finds 3030 Bern. */
fun startPostcodeServer(): HttpServer = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
    createContext("/plzort") { exchange ->
        val body = """{"nr_of_results":1,"results":[{"postalCode":"3030","locality":"Bern","municipality":"Bern","municipalityNr":"351","additionalPostalCode":"00"}]}""".toByteArray()
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
    start()
}

/**
 * The document provider (androidx FileProvider) keeps the roots it read first for the process, but each test has a data
 * directory of its own: each test starts with none, as a fresh process would.
 */
fun forgetDocumentRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

/** The shown view under [root] whose text is [text] (a label, a button, a row's text), scrolled into sight as a user would and checked as drawn. */
fun shownText(root: View, text: String): TextView {
    idle()
    val view = views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }
        ?: error("No shown text \"$text\" in ${root.texts()}")
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    idle()
    return view.also { checkDrawn(it) }
}

/** Fails unless [view] is shown with a size and lies inside its window, so that a user sees it. */
fun checkDrawn(view: View) {
    check(view.isShown && view.width > 0 && view.height > 0) { "Not drawn (${view.width}x${view.height}, shown ${view.isShown}): $view" }
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val window = view.rootView
    check(at[0] + view.width / 2 in 0 until window.width && at[1] + view.height / 2 in 0 until window.height) {
        "Outside its window at ${at.toList()}: $view"
    }
}

/** Fails unless [label] stands beside [value], their first lines on one line, the label first, as a user reads a row. */
fun checkBeside(label: View, value: View) {
    val (l, v) = listOf(label, value).map { view -> IntArray(2).also { view.getLocationInWindow(it) } }
    check(Math.abs(l[1] - v[1]) <= 4 && l[0] + label.width <= v[0]) { "Not beside each other: $label, $value" }
}

/** Fails unless [views] stand one below the other in this order, as a label stands above what it names. */
fun checkStacked(vararg views: View) = views.toList().zipWithNext { upper, lower ->
    val (u, l) = listOf(upper, lower).map { view -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
    check(u + upper.height <= l) { "Not above the next: $upper, $lower" }
}

/**
 * Taps [view] as a finger would, after scrolling it into sight as a user would: it must be drawn, and the touch goes to the middle of it through its window, so the
 * view that takes it is whichever lies there (the row around a text, a bar's action), not [view] by name.
 */
fun tap(view: View) {
    settle()
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    idle()
    checkDrawn(view)
    val (x, y) = middleInWindow(view)
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) touch(view, action, time, time, x, y)
    idle()
}

/**
 * A finger lands a moment after the screen last moved: a scroll the app started (a form scrolling back to its errors, 250 ms) has
 * ended by then. A touch on a still scrolling view would only stop the scroll, as the view's clock runs only when a test lets it.
 */
private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))

/** The middle of [view] in its window's coordinates. */
private fun middleInWindow(view: View): Pair<Float, Float> {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    return at[0] + view.width / 2f to at[1] + view.height / 2f
}

/** Sends one touch event through [view]'s window, as the screen hands a finger's touch on. */
private fun touch(view: View, action: Int, downTime: Long, time: Long, x: Float, y: Float) {
    val event = MotionEvent.obtain(downTime, time, action, x, y, 0)
    view.rootView.dispatchTouchEvent(event)
    event.recycle()
}

/** Taps the shown text [text] under [root]. */
fun tapText(root: View, text: String) = tap(shownText(root, text))

/** Draws [root] (its whole window) to target/screens/[name].png, to be looked at; needs @GraphicsMode(NATIVE). */
fun drawScreen(root: View, name: String): File {
    idle()
    val window = root.rootView
    val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
    window.draw(Canvas(bitmap))
    return File("target/screens/$name.png").also { file ->
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** Swipes the sideways list [list] on, card by card, until a card showing [text] is in sight (as Home's person cards), and returns that text. */
fun swipeToText(list: RecyclerView, text: String): TextView {
    for (position in 0 until (list.adapter?.itemCount ?: 0)) {
        list.scrollToPosition(position)
        idle()
        views(list).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }?.let { return it }
    }
    error("No card shows \"$text\" in ${list.texts()}")
}

/**
 * Drags [view] sideways by [dx] pixels as a finger would (down at its middle, moves, up, through its window) and lets the
 * row settle, e.g. a list row slid left to show its swipe actions.
 */
fun swipe(view: View, dx: Float) {
    idle()
    checkDrawn(view)
    val (x, y) = middleInWindow(view)
    val time = SystemClock.uptimeMillis()
    val steps = 10
    for (step in 0..steps + 1) {
        val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; steps + 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
        touch(view, action, time, time + step * 10L, x + dx * step.coerceAtMost(steps) / steps, y)
    }
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
}

/** Whether [view], drawn on white, shows anything but white (an icon whose image a user sees); needs @GraphicsMode(NATIVE). */
fun drawsOnWhite(view: View): Boolean {
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).also { it.drawColor(android.graphics.Color.WHITE); view.draw(it) }
    return (0 until view.width).any { x -> (0 until view.height).any { y -> bitmap.getPixel(x, y) != android.graphics.Color.WHITE } }
}
