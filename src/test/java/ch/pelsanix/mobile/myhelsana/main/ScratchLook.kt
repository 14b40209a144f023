package ch.pelsanix.mobile.myhelsana.main

import ch.pelsanix.myPelsanix.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScratchLook {
    @After fun stop() { stopKoin() }
    @Test fun look() {
        val c = openFullDemoMainScreen()
        val a = c.get()
        repeat(20) { idle(); Thread.sleep(50) }
        drawScreen(a.window.decorView, "x-home")
        println("HOME " + a.window.decorView.texts())
        a.openTab(R.id.navigation_invoices); repeat(20) { idle(); Thread.sleep(50) }
        drawScreen(a.window.decorView, "x-invoices")
        tapText(a.window.decorView, "Prämienrechnung 2026-03"); repeat(20) { idle(); Thread.sleep(50) }
        val d = a.supportFragmentManager.findFragmentByTag(ch.pelsanix.mobile.myhelsana.DialogHostFragment::class.java.name) as androidx.fragment.app.DialogFragment
        drawScreen(d.dialog!!.window!!.decorView, "x-invoice-detail")
        println("DETAIL " + d.dialog!!.window!!.decorView.texts())
        d.dismiss(); idle()
        a.openTab(R.id.navigation_messages); repeat(20) { idle(); Thread.sleep(50) }
        drawScreen(a.window.decorView, "x-messages")
        a.openTab(R.id.navigation_more); repeat(20) { idle(); Thread.sleep(50) }
        drawScreen(a.window.decorView, "x-more")
        tapText(a.window.decorView, "Aufträge"); repeat(20) { idle(); Thread.sleep(50) }
        drawScreen(a.window.decorView, "x-orders")
        tapText(a.window.decorView, "Rechnung eingereicht - Arztrechnung"); repeat(20) { idle(); Thread.sleep(50) }
        println("SHOWN " + a.shownScreen())
        drawScreen(a.window.decorView, "x-order-detail")
        c.close()
    }
}
