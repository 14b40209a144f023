package ch.pelsanix.mobile.myhelsana.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.SignInStandIn
import ch.pelsanix.mobile.myhelsana.entry.view.LocalStage
import ch.pelsanix.mobile.myhelsana.entry.view.MtanFragment
import ch.pelsanix.mobile.myhelsana.entry.view.UserCredentialsFragment
import ch.pelsanix.mobile.myhelsana.entry.view.next
import ch.pelsanix.mobile.myhelsana.entry.view.step
import ch.pelsanix.myPelsanix.R
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class LocalBackendTest {

    private val local = LocalStage()

    @Before
    fun setUp() = local.start()

    @After
    fun tearDown() = local.stop()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun click(root: View, text: String) {
        var view: View? = find(root, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        println("CLICK $text on $view")
        view?.performClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    private fun dump(main: MainActivity) {
        val shown = main.supportFragmentManager.findFragmentById(R.id.content)!!
        println("NOW ${shown.javaClass.simpleName}: " + texts(shown.requireView()).filter { it.isNotBlank() })
        main.supportFragmentManager.fragments.forEach { f -> println("FRAG ${f.javaClass.simpleName} ${f.tag}") 
            (f as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView?.let { println("DIALOG " + texts(it).filter { it.isNotBlank() }) } 
            f.childFragmentManager.fragments.forEach { c -> println("  CHILD ${c.javaClass.simpleName} " + (c.view?.let { texts(it) }?.filter { it.isNotBlank() })) } }
    }

    @Test
    fun explore() {
        val login = local.openLogin()
        login.step<UserCredentialsFragment>().requireViewBinding().apply {
            secondInput.setText(SignInStandIn.USERNAME)
            firstInput.setText(SignInStandIn.PASSWORD)
        }
        login.next()
        login.step<MtanFragment>().requireViewBinding().inputField.setText(local.code())
        login.next()
        val main = local.open(MainActivity::class.java, nextStarted(login))
        val tabs = main.requireViewBinding().bottomNav
        for (tab in listOf(R.id.navigation_home, R.id.navigation_invoices, R.id.navigation_scan, R.id.navigation_messages, R.id.navigation_more)) {
            tabs.selectedItemId = tab
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            val shown = main.supportFragmentManager.findFragmentById(R.id.content)!!
            println("TAB ${shown.javaClass.simpleName}: " + texts(shown.requireView()).filter { it.isNotBlank() })
            if (tab == R.id.navigation_messages) { click(shown.requireView(), "Frage zur Prämienrechnung"); dump(main) }
            if (tab == R.id.navigation_more) { click(shown.requireView(), "Aufträge"); dump(main) }
        }
    }
}
