package ch.pelsanix.mobile.myhelsana.main.overview

import ch.pelsanix.mobile.myhelsana.main.clickables
import ch.pelsanix.mobile.myhelsana.main.idle
import ch.pelsanix.mobile.myhelsana.main.tap
import ch.pelsanix.mobile.myhelsana.main.shownScreen
import ch.pelsanix.mobile.myhelsana.main.texts
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric

// Helpers of the screen tests: what the main screen shows and clicks on views by their texts.

/** Waits until a screen of type [T] shows, and returns it. */
inline fun <reified T : Fragment> MainActivity.awaitScreen(): T {
    idleUntil { (shownScreen() as? T)?.view != null }
    return shownScreen() as? T ?: error("${T::class.simpleName} is not shown but ${shownScreen()}")
}

/** The first shown view whose text contains [text]. */
fun View.withText(text: String): View? = when {
    visibility != View.VISIBLE -> null
    this is TextView && this.text.contains(text) -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** Taps the shown view whose text contains [text] (the touch goes to whatever lies at its middle, as the row around it), then lets the main looper run. */
fun View.clickText(text: String) {
    tap(withText(text) ?: error("No \"$text\" among ${texts()}"))
}

/** Taps a tab of the main screen's bottom bar. */
fun MainActivity.clickTab(tabId: Int) {
    tap(requireViewBinding().bottomNav.findViewById<View>(tabId)!!)
}

/** Taps each view under [root] that takes clicks and returns what the taps started: an activity's class name, else the intent's action and data. */
fun MainActivity.startedByClicks(root: View): List<String> = root.clickables().mapNotNull { view ->
    tap(view)
    ch.pelsanix.mobile.myhelsana.main.nextStarted(this)?.let { it.component?.className ?: "${it.action} ${it.dataString}" }
}

/** Android creates the manifest's content providers when the app starts, Robolectric only on first use: Picasso's hands Picasso.get() the app's context. */
fun startPicasso() {
    Robolectric.setupContentProvider(PicassoProvider::class.java)
}

/** Picasso keeps its instance and the provider's context for the process: each test ends without them. */
fun stopPicasso() {
    val picasso = Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }
    (picasso.get(null) as Picasso?)?.also { picasso.set(null, null) }?.shutdown()
    PicassoProvider::class.java.getDeclaredField("context").apply { isAccessible = true }.set(null, null)
}
