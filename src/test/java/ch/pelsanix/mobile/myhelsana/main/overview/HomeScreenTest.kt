package ch.pelsanix.mobile.myhelsana.main.overview

import ch.pelsanix.mobile.myhelsana.main.clickables
import ch.pelsanix.mobile.myhelsana.main.shownText
import ch.pelsanix.mobile.myhelsana.main.checkDrawn
import ch.pelsanix.mobile.myhelsana.main.tapText
import ch.pelsanix.mobile.myhelsana.main.views
import android.widget.ImageView
import ch.pelsanix.mobile.myhelsana.main.contact.view.ContactFragment
import ch.pelsanix.mobile.myhelsana.main.texts
import ch.pelsanix.mobile.myhelsana.main.idle
import ch.pelsanix.mobile.myhelsana.main.openFullDemoMainScreen
import android.content.Intent
import android.view.View
import android.graphics.Rect
import android.widget.TextView
import org.junit.Assert.assertFalse
import android.widget.Button
import app.config.AppConfigRepository
import ch.pelsanix.mobile.myhelsana.main.shared.WebViewFragment
import androidx.fragment.app.DialogFragment
import ch.pelsanix.mobile.myhelsana.DialogHostFragment
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.UserSessionStore
import ch.pelsanix.mobile.myhelsana.interceptor.ReadReplicaInterceptor
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.account.view.BasicAccountUpgradeFragment
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import ch.pelsanix.mobile.myhelsana.main.invoices.view.InvoicesFragment2
import ch.pelsanix.mobile.myhelsana.main.nextStarted
import ch.pelsanix.mobile.myhelsana.main.openDemoMainScreen
import ch.pelsanix.mobile.myhelsana.main.overview.view.ConfirmEmailFragment
import ch.pelsanix.mobile.myhelsana.main.overview.view.OverviewFragment
import ch.pelsanix.myPelsanix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import androidx.databinding.DataBindingUtil
import app.databinding.CircleOverviewBinding
import ch.pelsanix.mobile.myhelsana.main.card.view.InsuranceCardFragment
import ch.pelsanix.mobile.myhelsana.main.lists
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.pelsanix.mobile.myhelsana.main.tap
import ch.pelsanix.mobile.myhelsana.main.tapNavigation
import ch.pelsanix.mobile.myhelsana.main.firstOf
import ch.pelsanix.mobile.myhelsana.main.shownScreen
import ch.pelsanix.mobile.myhelsana.main.health.view.HealthConfirmFragment
import ch.pelsanix.mobile.myhelsana.main.invoices.view.InvoiceDetailFragment
import ch.pelsanix.mobile.myhelsana.main.overview.view.MedicalContactFragment
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.CollapsingToolbarLayout
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import costshare.CostShare
import io.reactivex.subjects.PublishSubject
import java.net.UnknownHostException
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/** Home as the app opens it: announcements, a card per person, open invoices; and the basic account's menu. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MainApplication::class)
class HomeScreenTest {
    private var main: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        main?.close()
        stopKoin()
        stopPicasso()
    }

    @Test
    fun homeShowsBannerTeasersPeopleAndOpenInvoices() {
        val activity = openFullDemoMainScreen().also { main = it }.get()
        val home = activity.awaitScreen<OverviewFragment>()
        val screen = home.requireView()
        idleUntil { screen.withText("Anna") != null && screen.withText("(1)") != null }

        // the person's card with cost share and premium, the newest open invoice and the count
        assertTrue(screen.texts().containsAll(listOf("Anna", "181 / 700", "407.50", "(1)", "Prämienrechnung 2026-03")))
        // the open invoices under their heading; the empty state's texts stay hidden while one is open
        shownText(screen, "Offen")
        assertFalse(screen.findViewById<View>(R.id.noOpenInvoicesTitle)!!.isShown)

        // drawn apart: the banner leaves room below it, the card's texts don't lie on each other
        val card = screen.findViewById<View>(R.id.partnerSection)!!
        shownText(card, "Anna")
        val shown = views(card).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }
        val rects = shown.map { view -> IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) } }
        for (i in rects.indices) for (j in i + 1 until rects.size) {
            assertFalse("${shown[i].text} lies on ${shown[j].text}", Rect.intersects(rects[i], rects[j]))
        }
        assertTrue(home.binding.alertBar.height < screen.height / 3)
        // each tab of the bottom bar shows an image above its label
        views(activity.requireViewBinding().bottomNav).filterIsInstance<androidx.appcompat.view.menu.MenuView.ItemView>()
            .map { tab -> views(tab as View).filterIsInstance<ImageView>().first() }.forEach { checkDrawn(it); org.junit.Assert.assertNotNull(it.drawable) }

        // the banner goes when dismissed; the read replica puts up its own
        val banner = home.binding.alertBar
        assertTrue(banner.texts().single().startsWith("Gesund durchs Jahr"))
        tap(banner.findViewById<View>(R.id.dismiss)!!)
        assertEquals(View.GONE, banner.visibility)
        ReadReplicaInterceptor.getReadReplicaEvent().clearValue()
        idle()
        assertTrue(banner.texts().single().startsWith(activity.getString(R.string.readreplica_title)))

        // a teaser asks first, then opens its page
        screen.clickText("Tipps für Ihre Gesundheit.")
        val disclaimer = activity.supportFragmentManager.findFragmentByTag("TEASER_DISCLAIMER") as DialogFragment
        val dialog = disclaimer.requireView()
        assertEquals(listOf("Externer Link", "Sie verlassen die App.", "Weiter"), dialog.texts().filter { it.isNotEmpty() })
        dialog.clickText("Weiter")
        val page = nextStarted(activity)!!
        assertEquals(Intent.ACTION_VIEW to "https://portal.insurance.example/tipps", page.action to page.dataString)

        // the link beside the count opens the Invoices tab
        screen.clickText(activity.getString(R.string.general_tab_invoice))
        activity.awaitScreen<InvoicesFragment2>()
        assertEquals(R.id.navigation_invoices, activity.requireViewBinding().bottomNav.selectedItemId)
    }

    /** The open invoice opens from Home on the main bar (its title below Home's, the bar's back); back leaves Home's bar as it was, and a dialog opened then draws its own title. */
    @Test
    fun theInvoiceTeaserOpensTheInvoiceAndBackLeavesHomesBar() {
        val activity = openFullDemoMainScreen().also { main = it }.get()
        val home = activity.awaitScreen<OverviewFragment>()
        val screen = home.requireView()
        idleUntil { screen.withText("Prämienrechnung 2026-03") != null && screen.withText("Anna") != null }
        val bar = activity.findViewById<Toolbar>(R.id.toolbar)!!
        val title = bar.title
        tapText(screen, "Prämienrechnung 2026-03")
        val detail = activity.awaitScreen<InvoiceDetailFragment>()
        idleUntil { detail.viewModel.invoiceModel.value != null }
        assertEquals(title to "Prämienrechnung 2026-03", bar.title to bar.subtitle)
        tapNavigation(bar)
        val back = activity.awaitScreen<OverviewFragment>() // Home's view is built anew on its way back
        assertEquals(title to null, bar.title to bar.subtitle)

        // a dialog opened next (the health service, from the person's medical contact) shows its own title
        tap(back.binding.alertBar.findViewById<View>(R.id.dismiss)!!)
        tap(views(back.requireView()).first { it is ImageView && it.isShown && it.contentDescription == "Ärztliche Kontakte" })
        val contact = activity.awaitScreen<MedicalContactFragment>()
        idleUntil { contact.binding.rightText.isEnabled }
        tapText(contact.requireView(), activity.getString(R.string.medi24))
        activity.awaitScreen<HealthConfirmFragment>()
        val dialog = activity.supportFragmentManager.findFragmentByTag(DialogHostFragment::class.java.name) as DialogFragment
        val dialogBar = firstOf<CollapsingToolbarLayout>(dialog.requireDialog().window!!.decorView)!!
        assertEquals(activity.getString(R.string.gesundheitsservice), dialogBar.title)
        tapNavigation(firstOf<Toolbar>(dialogBar)!!) // its drawn close
        assertTrue(activity.shownScreen() is MedicalContactFragment)
    }

    /** The contact teaser says what it offers and its button opens the contact; the person card's icon opens the medical contact. */
    @Test
    fun theContactTeaserAndThePersonCardsIconsLeadOn() {
        startPicasso() // for the contact team's picture
        val activity = openFullDemoMainScreen().also { main = it }.get()
        val home = activity.awaitScreen<OverviewFragment>()
        val screen = home.requireView()
        idleUntil { screen.withText("Anna") != null }
        tap(home.binding.alertBar.findViewById<View>(R.id.dismiss)!!)
        shownText(screen, "Haben Sie eine Frage?")
        shownText(screen, "Wir sind gerne für Sie da.")
        tapText(screen, "Kontakt")
        activity.awaitScreen<ContactFragment>()

        // the card's medical-contact icon shows its image
        activity.onBackPressed()
        val card = activity.awaitScreen<OverviewFragment>().requireView()
        val icon = views(card).filterIsInstance<ImageView>().first { it.isShown && it.contentDescription == "Ärztliche Kontakte" }
        icon.requestRectangleOnScreen(android.graphics.Rect(0, 0, icon.width, icon.height), true)
        idle()
        checkDrawn(icon)
        assertTrue(icon.drawable != null)
    }

    /** Cost shares that fail to load once the people's cards are shown leave the cards saying so. */
    @Test
    fun aCostShareThatFailsAfterTheCardsShowItsError() {
        val intent = openFullDemoMainScreen().also { main = it }.get().intent
        main!!.close()
        val contracts = GlobalContext.get().get<ContractRepository>()
        val costShares = PublishSubject.create<RxResult<CostShare>>()
        loadKoinModules(module(override = true) {
            single<ContractRepository> { object : ContractRepository by contracts { override fun observeInsurance() = costShares } }
        })
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { main = it }.get()
        val screen = activity.awaitScreen<OverviewFragment>().requireView()
        idleUntil { screen.withText("Anna") != null }
        costShares.onNext(RxResult.Error(UnknownHostException()))
        idleUntil { screen.withText(activity.getString(R.string.global_error_nointernet)) != null }
        shownText(screen.findViewById(R.id.partnerSection)!!, activity.getString(R.string.global_error_nointernet))
    }

    @Test
    fun aPersonWithoutHmoOrTelmedGetsTheInsuranceCardIcon() {
        val activity = openFullDemoMainScreen().also { main = it }.get()
        val screen = activity.awaitScreen<OverviewFragment>().requireView()
        idleUntil { screen.withText("Anna") != null }
        // the people's cards lie side by side: swipe along to Luca's
        val people = lists(screen).first { (it.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL && it.withText("Anna") != null }
        val luca = (0 until people.adapter!!.itemCount).firstNotNullOf { position ->
            people.smoothScrollToPosition(position)
            idle()
            people.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.withText("Luca") != null }
        }
        val icons = views(luca).firstNotNullOf { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) as? CircleOverviewBinding }.includedImages.root
        // no medical contact without HMO or Telmed: the one icon shown is the insurance card
        val shown = views(icons).filterIsInstance<ImageView>().filter { it.isShown }
        assertEquals(1, shown.size)
        tap(shown.single())
        activity.awaitScreen<InsuranceCardFragment>()
    }

    @Test
    fun aBasicAccountGetsTheMenuAndTheConfirmEmailBanner() {
        val activity = openDemoMainScreen().also { main = it }.get()
        val screen = activity.awaitScreen<OverviewFragment>().requireView()
        idleUntil { screen.withText(activity.getString(R.string.basic_overview_menu_item1)) != null }

        screen.clickText(activity.getString(R.string.basic_overview_menu_item1))
        assertEquals(R.id.navigation_scan, activity.requireViewBinding().bottomNav.selectedItemId)
        // the first visit to Scan opens its tutorial over the whole screen; its start button closes it
        val tutorial = activity.supportFragmentManager.findFragmentByTag(DialogHostFragment::class.java.name) as DialogFragment
        tapText(tutorial.requireDialog().window!!.decorView, activity.getString(R.string.scan_welcome_start))
        activity.clickTab(R.id.navigation_home)
        activity.awaitScreen<OverviewFragment>().requireView().clickText(activity.getString(R.string.basic_overview_menu_item2))
        // the upgrade says how it goes and opens the configured registration page
        for (text in listOf("Mit der Vollversion haben Sie:", "Für die Vollversion registrieren Sie sich einmalig mit Ihrer Versichertennummer."))
            shownText(activity.awaitScreen<BasicAccountUpgradeFragment>().requireView(), text)
        tap(activity.awaitScreen<BasicAccountUpgradeFragment>().requireView().clickables().first { it is Button })
        val page = activity.awaitScreen<WebViewFragment>().requireArguments()
        assertTrue(page.keySet().map { page.get(it) }.contains(GlobalContext.get().get<AppConfigRepository>().config.basicUpgradeRegistrationURL))
        main!!.close()

        // an account whose e-mail is not confirmed yet is told so, and the full version asks to confirm it
        GlobalContext.get().get<CredentialsStore>().whoami = UserSessionStore.basicDemoUser.copy(stepup = "stepup")
        val unconfirmed = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()
        val home = unconfirmed.awaitScreen<OverviewFragment>()
        idleUntil { home.binding.alertBar.visibility == View.VISIBLE }
        assertTrue(home.binding.alertBar.texts().single().contains(unconfirmed.getString(R.string.basic_confirm_mail_warn_info)))
        home.requireView().clickText(unconfirmed.getString(R.string.basic_overview_menu_item2))
        val confirm = unconfirmed.awaitScreen<ConfirmEmailFragment>()
        assertTrue(confirm.requireView().texts().contains(unconfirmed.getString(R.string.basic_confirm_mail_warn_info)))
    }
}
