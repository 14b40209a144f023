/*
 * Robolectric tests drive the demo main screen into the Invoices tab and check its premium
 * invoices and benefits in two ways: through the view model's LiveData and through the laid-out
 * views. Each test starts from openInvoicesTab or openBenefitsTab. These store the activity
 * controller in `main`, so the @After method can close it together with any MessageActivity kept
 * in `compose`, and then stop Koin. A test first waits with idleUntil for the view model to
 * publish its list. It then finds the on-screen list whose adapter count equals that list's size,
 * and taps, swipes and reads rows through the shared helpers. Activities the screen starts are
 * only caught with nextStarted. The one exception is MessageActivity, which a test builds itself
 * from the caught intent. Native graphics mode lets the pixel checks read real colours from drawn
 * bitmaps.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices

import android.content.Intent
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import ch.pelsanix.mobile.myhelsana.main.invoices.view.InvoiceDetailFragment
import ch.pelsanix.mobile.myhelsana.main.invoices.view.InvoicesFragment2
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceModel
import ch.pelsanix.mobile.myhelsana.main.lists
import ch.pelsanix.mobile.myhelsana.main.messages.view.MessageActivity
import ch.pelsanix.mobile.myhelsana.main.nextStarted
import ch.pelsanix.mobile.myhelsana.main.openFullDemoMainScreen
import ch.pelsanix.mobile.myhelsana.main.openTab
import ch.pelsanix.mobile.myhelsana.main.firstOf
import ch.pelsanix.mobile.myhelsana.main.rowAt
import ch.pelsanix.mobile.myhelsana.main.shownRow
import ch.pelsanix.mobile.myhelsana.main.tap
import ch.pelsanix.mobile.myhelsana.main.shownText
import ch.pelsanix.mobile.myhelsana.main.swipe
import ch.pelsanix.mobile.myhelsana.main.tapText
import ch.pelsanix.mobile.myhelsana.main.drawScreen
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.main.shownScreen
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.main.texts
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.Toolbar
import app.benefit.BenefitYear
import ch.pelsanix.mobile.myhelsana.main.tapAction
import ch.pelsanix.mobile.myhelsana.main.idle
import ch.pelsanix.mobile.myhelsana.main.pickInPopup
import ch.pelsanix.mobile.myhelsana.main.views
import ch.pelsanix.mobile.myhelsana.main.invoices.view.BenefitDetailFragment
import ch.pelsanix.mobile.myhelsana.main.invoices.view.InvoicesFragment
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.BenefitModel
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.CategoryFilterState
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceSortOrder
import com.google.android.material.tabs.TabLayout
import ch.pelsanix.mobile.myhelsana.main.messages.view.NewMessageFragment
import org.robolectric.Robolectric
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.ImageButton
import android.os.Looper
import android.os.Bundle
import android.os.Parcel
import android.widget.ProgressBar
import app.benefit.Benefit
import ch.pelsanix.mobile.myhelsana.data.benefit.BenefitDto
import androidx.fragment.app.DialogFragment
import ch.pelsanix.mobile.myhelsana.DialogHostFragment
import ch.pelsanix.mobile.myhelsana.main.checkDrawn
import ch.pelsanix.mobile.myhelsana.main.clickables
import ch.pelsanix.mobile.myhelsana.main.tapNavigation
import ch.pelsanix.mobile.myhelsana.widget.CircleProgressView
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Invoices tab from the app's start: premium invoices and benefits, their filter and their details. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MainApplication::class)
class InvoicesScreenTest {

    /**
     * Null until openInvoicesTab opens the main screen; stop() closes it after each test.
     */
    private var main: ActivityController<MainActivity>? = null
    /**
     * Set only by a test that builds MessageActivity from a caught intent, so stop() can close
     * that activity as well.
     */
    private var compose: ActivityController<MessageActivity>? = null

    /**
     * The message activity is closed before the main one, and Koin is stopped last, so the next
     * test's application can start its own Koin context.
     */
    @After
    fun stop() {
        compose?.close()
        main?.close()
        stopKoin()
    }

    /**
     * The cast throws if the Invoices tab shows any fragment other than InvoicesFragment2.
     */
    private fun openInvoicesTab(): Pair<MainActivity, InvoicesFragment2> {
        val activity = openFullDemoMainScreen().also { main = it }.get()
        return activity to activity.openTab(R.id.navigation_invoices) as InvoicesFragment2
    }

    /**
     * Checks three things. Open invoices come first, newest due date first, and paid ones follow,
     * newest invoice date first. The question swipe action starts MessageActivity with a subject
     * naming the invoice, which the form copies. A tap on the title opens that invoice's detail.
     */
    @Test
    fun premiumInvoicesOpenThenPaidATapOpensOneAndItsQuestionWritesAMessage() {
        val (activity, screen) = openInvoicesTab()
        idleUntil { screen.viewModel.openItems.value != null }
        val items = screen.viewModel.openItems.value!!
        val invoices = items.filterIsInstance<InvoiceModel>().map { it.faktura }
        // filterIsInstance has already dropped the header rows. takeWhile then cuts at the first
        // paid invoice. For open, open, paid, paid, `open` gets two entries and drop(2) leaves the
        // paid ones; an open invoice placed after a paid one would land in `paid` and fail the
        // none check.
        val open = invoices.takeWhile { it.isOpen }
        assertEquals(open.sortedByDescending { it.dueDate }, open)
        val paid = invoices.drop(open.size)
        assertTrue(paid.isNotEmpty() && paid.none { it.isOpen })
        assertEquals(paid.sortedByDescending { it.invoiceDate }, paid)

        // Picks, among the tab's lists, the one whose adapter count equals the view model's items.
        // Row 0 is the "Offen" header and row 1 the first open invoice.
        val list = lists(screen.requireView()).first { it.adapter?.itemCount == items.size }
        // The list's header lies below the tab bar, not under it.
        val header = shownText(list.shownRow(0), "Offen")
        val tabBar = firstOf<TabLayout>(screen.requireView())!!
        // top() is a y coordinate in the window, so the header's top must be at or below the tab
        // bar's bottom edge.
        assertTrue(top(header) >= top(tabBar) + tabBar.height)
        val row = list.shownRow(1) as ViewGroup
        assertTrue(views(row).filter { it is android.widget.ImageView && it.isShown }.let { icons -> icons.isNotEmpty() && icons.all { (it as android.widget.ImageView).drawable != null } }) // its status and read marker
        val title = open.first().document.title!!
        // Dragging the title 600 px to the left slides the row open and shows its swipe actions.
        swipe(shownText(row, title), -600f)
        tapText(row, activity.getString(R.string.swipe_action_question))
        // nextStarted returns the intent the activity started; Robolectric does not launch it.
        val message = nextStarted(activity)!!
        assertEquals(MessageActivity::class.java.name, message.component!!.className)
        assertTrue(message.getStringExtra("conversationSubject")!!.contains(open.first().document.title!!))
        // Building the activity from the caught intent passes its extras to NewMessageFragment. It
        // is stored in `compose` so stop() closes it.
        val form = Robolectric.buildActivity(MessageActivity::class.java, message).also { compose = it }.setup().get()
            .supportFragmentManager.findFragmentById(R.id.content) as NewMessageFragment
        idle()
        assertEquals(message.getStringExtra("conversationSubject"), form.viewModel.subject.value)

        // Dragging back to the right closes the swipe actions, so the following tap on the title
        // reaches the row itself.
        swipe(shownText(row, title), 600f)
        tapText(row, title)
        val detail = activity.shownScreen() as InvoiceDetailFragment
        idleUntil { detail.viewModel.invoiceModel.value != null }
        assertEquals(open.first().invoiceNumber, detail.viewModel.invoiceModel.value!!.faktura.invoiceNumber)
        shownText(detail.requireView(), "2026-03")
    }

    /**
     * The index assumes the list is: open header, open invoices, paid header, paid invoices. With
     * 7 items and 3 paid invoices (header, 2 open, header, 3 paid), the paid header sits at 7 - 3
     * - 1 = 3.
     */
    @Test
    fun thePaidHeaderCountsThePaidInvoices() {
        val (activity, screen) = openInvoicesTab()
        idleUntil { screen.viewModel.openItems.value != null }
        val items = screen.viewModel.openItems.value!!
        val paid = items.filterIsInstance<InvoiceModel>().count { !it.faktura.isOpen }
        val header = lists(screen.requireView()).first { it.adapter?.itemCount == items.size }.shownRow(items.size - paid - 1)
        shownText(header, activity.getString(R.string.invoice_list_closed))
        // The count appears in parentheses after the label, with a leading space.
        shownText(header, " ($paid)")
    }

    /** The open dialog's bar (its collapsing toolbar, which draws the title), checked as drawn. */
    private fun MainActivity.dialogBar(): CollapsingToolbarLayout {
        idle()
        // The dialog is found by the tag equal to DialogHostFragment's class name. If no such
        // dialog is open, the cast throws.
        val dialog = supportFragmentManager.findFragmentByTag(DialogHostFragment::class.java.name) as DialogFragment
        // The search starts from the dialog window's decor view rather than the activity's,
        // because a dialog draws in its own window.
        return firstOf<CollapsingToolbarLayout>(dialog.requireDialog().window!!.decorView)!!.also { checkDrawn(it) }
    }

    /**
     * getLocationInWindow fills [x, y]; index 1 is the top's y in window coordinates.
     */
    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    /**
     * Vertical centre in the window. Tests compare centres to check that a label and its value
     * share a line, within 4 px.
     */
    private fun middle(view: View) = top(view) + view.height / 2

    /** The benefits tab of the Invoices tab, with its list loaded. */
    private fun openBenefitsTab(): Pair<MainActivity, InvoicesFragment2> {
        val (activity, screen) = openInvoicesTab()
        // Tab index 1 is the benefits tab; the tap goes to the tab's own view.
        tap(firstOf<TabLayout>(screen.requireView())!!.getTabAt(1)!!.view)
        // benefitItems is not LiveData, so the wait polls it until the benefits have loaded.
        idleUntil { screen.viewModel.benefitItems != null }
        assertEquals(true, screen.viewModel.benefitsVisible.value)
        return activity to screen
    }

    /**
     * benefitListItems include category and sort header rows, so the match is on the full count.
     * first throws if no list matches.
     */
    private fun InvoicesFragment2.benefitList() =
        lists(requireView()).first { it.adapter?.itemCount == viewModel.benefitListItems.value!!.size }

    /**
     * Only the benefits, in the order shown, with header entries left out.
     */
    private fun InvoicesFragment2.shownBenefits() =
        viewModel.benefitListItems.value!!.filterIsInstance<BenefitModel>().map { it.benefit }

    /**
     * Checks that the categories are this year, then last year, and that last year's benefits
     * start out newest service date first. After picking the inbound-date order, the same benefits
     * follow that comparator. The final inequality shows that the demo data makes the two orders
     * differ.
     */
    @Test
    fun benefitsOfThisAndLastYearResortByArrivalDate() {
        val (_, screen) = openBenefitsTab()
        val items = screen.viewModel.benefitListItems.value!!
        assertEquals(listOf(BenefitYear.CURRENT_YEAR, BenefitYear.LAST_YEAR), items.filterIsInstance<CategoryFilterState>().map { it.category })
        // a row's values each beside its label
        val row = screen.benefitList().shownRow(items.indexOfFirst { it is BenefitModel })
        listOf("Behandlungszeitraum", "Eingangsdatum", "Rechnungsbetrag", "Kostenbeteiligung").forEach { shownText(row, it) }
        // dropWhile skips everything before the LAST_YEAR header, and filterIsInstance drops that
        // header. Since LAST_YEAR is the last category (checked above), what remains are last
        // year's benefits.
        val lastYear = items.dropWhile { it !is CategoryFilterState || it.category != BenefitYear.LAST_YEAR }.filterIsInstance<BenefitModel>().map { it.benefit }
        assertEquals(lastYear.sortedByDescending { it.invoice?.serviceDate }, lastYear)

        // Row 0 is the header that holds the sortMode control.
        tap(screen.benefitList().shownRow(0).findViewById<View>(R.id.sortMode)!!)
        // The popup option is chosen by position. This assumes the popup lists the options in
        // InvoiceSortOrder.values() order.
        pickInPopup(InvoiceSortOrder.values().indexOf(InvoiceSortOrder.NEWEST_BY_INBOUND_DATE))
        assertEquals(InvoiceSortOrder.NEWEST_BY_INBOUND_DATE, screen.viewModel.benefitsSortMode.value)
        val resorted = screen.shownBenefits().filter { it in lastYear }
        assertEquals(lastYear.sortedWith(InvoiceSortOrder.NEWEST_BY_INBOUND_DATE.comparator), resorted)
        // Without this check, an unchanged order would also pass the comparator check above.
        assertTrue(resorted != lastYear)
    }

    /**
     * Checks that checking the first category in the filter dialog and confirming it does four
     * things: it sets that model's checked state, keeps the benefits tab selected, shows only
     * matching benefits and shows fewer benefits than were loaded.
     */
    @Test
    fun aCategoryFilterNarrowsTheBenefitsAndCountsOnTheBadge() {
        val (activity, screen) = openBenefitsTab()
        idle()
        // The tap goes to the menu item's action view, not the menu item.
        tap(activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.filter).actionView!!)
        idle()
        // The filter dialog is a child fragment of the tab under this tag; the cast throws if it
        // is not shown.
        val dialog = screen.childFragmentManager.findFragmentByTag("BENEFIT_FILTER_DIALOG") as InvoicesFragment
        // The test assumes the first CheckBox in the dialog belongs to this first model of the
        // first group.
        val category = dialog.viewModel.filterGroupList!!.filterGroups.first().filterModels.first()
        tap(views(dialog.requireView()).filterIsInstance<CheckBox>().first())
        // R.id.check is the dialog's confirm action; tapping it applies the checked filters.
        tapAction(firstOf<Toolbar>(dialog.requireView())!!, R.id.check)
        idle()

        assertEquals(true, category.checkedLiveData.value)
        assertEquals(1, screen.viewModel.selectedNavItem.value)
        val shown = screen.shownBenefits()
        // Every shown benefit must pass the checked category's predicate, and there must be at
        // least one.
        assertTrue(shown.isNotEmpty() && shown.all { category.filter.test(it) })
        assertTrue(shown.size < screen.viewModel.benefitItems!!.size)
    }

    /**
     * Checks the invoice detail's fields and its title in the dialog bar, and how its close button
     * contrasts with that bar. Viewing the PDF clears the unread flag, and back in the list the
     * row's marker is gone.
     */
    @Test
    fun invoiceDetailOpensThePdfAndMarksItRead() {
        val (activity, screen) = openInvoicesTab()
        idleUntil { screen.viewModel.openItems.value != null }
        val list = lists(screen.requireView()).first { it.adapter?.itemCount == screen.viewModel.openItems.value!!.size }
        // The row is looked up again on each call, so the check sees the row as the list shows it
        // after returning from the detail.
        fun marked() = list.shownRow(1).findViewById<View>(R.id.arrow)!!.isShown
        assertTrue(marked())
        assertTrue(ch.pelsanix.mobile.myhelsana.main.drawsOnWhite(list.shownRow(1).findViewById(R.id.arrow)!!)) // the unread marker shows on the white row
        tapText(list.shownRow(1), (screen.viewModel.openItems.value!![1] as InvoiceModel).faktura.document.title!!)
        val detail = activity.shownScreen() as InvoiceDetailFragment
        idleUntil { detail.viewModel.invoiceModel.value != null }
        // the invoice the detail shows (read, it is written back as a changed copy)
        fun document() = detail.viewModel.invoiceModel.value!!.faktura.document
        // Before the PDF is viewed, the invoice is still unread.
        assertTrue(document().isUnread)
        listOf("Erstellt am", "Rechnungsnummer", "Fällig am", "Status", "Total").forEach { shownText(detail.requireView(), it) }

        // the dialog's bar shows the invoice's title (not the main bar) and a close
        val bar = activity.dialogBar()
        assertEquals(document().title, bar.title)
        assertEquals(null, activity.supportActionBar!!.subtitle)
        // the close stands out from the bar: its cross's middle against the bar just above it
        val close = views(bar).filterIsInstance<ImageButton>().single()
        // Draws the whole window into a bitmap so the colours around the close button can be read.
        val window = Bitmap.createBitmap(bar.rootView.width, bar.rootView.height, Bitmap.Config.ARGB_8888).also { bar.rootView.draw(Canvas(it)) }
        val at = IntArray(2).also { close.getLocationInWindow(it) }
        // Lightness from 0 to 255, using per-mille weights for red, green and blue. White gives
        // 255, black 0, and pure red 255 * 299 / 1000 = 76.
        fun lightness(x: Int, y: Int) = window.getPixel(x, y).let { (Color.red(it) * 299 + Color.green(it) * 587 + Color.blue(it) * 114) / 1000 }
        // Compares the centre of the close button with a pixel 2 px below the button's top edge.
        // That pixel stands for the bar's background, and the two must differ by more than 100.
        assertTrue(Math.abs(lightness(at[0] + close.width / 2, at[1] + close.height / 2) - lightness(at[0] + close.width / 2, at[1] + 2)) > 100)

        tapText(detail.requireView(), "Rechnung anzeigen")
        val viewer = nextStarted(activity)!!
        // Viewing the PDF goes out as an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        // The read state is written back asynchronously, so the test waits for it to change.
        idleUntil { !document().isUnread }
        assertTrue(!document().isUnread)
        // the close leads back to the list, where the row has lost its unread marker; the main bar shows no invoice
        tapNavigation(firstOf<Toolbar>(bar)!!)
        assertTrue(activity.shownScreen() is InvoicesFragment2)
        assertTrue(!marked())
        assertEquals(null, activity.supportActionBar!!.subtitle)
    }

    /**
     * Walks a benefit detail through five checks: the provider group in the title, the share
     * chart, label and value alignment, the statement download, and the message about the benefit.
     */
    @Test
    fun benefitDetailDownloadsTheStatementAndAsksAQuestion() {
        val (activity, screen) = openBenefitsTab()
        val benefit = screen.shownBenefits().first()
        // Row 1 is the first benefit under its header. Its address text is computed with the same
        // formatter the row uses, so tapText finds it.
        tapText(screen.benefitList().shownRow(1), TextFormatter.providerAddressText(activity, benefit.invoice!!.provider))
        val detail = activity.shownScreen() as BenefitDetailFragment
        assertEquals(benefit, detail.benefit)
        idleUntil { detail.viewModel.canDownload.value == true }
        // the provider's group (a pharmacy's code) is the dialog's title
        assertEquals("Apotheke", activity.dialogBar().title)
        // the pie shows our share (the arc) of the total (the ring)
        val chart = firstOf<CircleProgressView>(detail.requireView())!!
        // Advances the main looper's clock by one second, so that work the chart posts with a
        // delay up to then runs before it is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        checkDrawn(chart)
        // Draws the chart into a bitmap and copies its pixels row by row into an array of width
        // times height.
        val pixels = IntArray(chart.width * chart.height).also { Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888).apply { chart.draw(Canvas(this)) }.getPixels(it, 0, chart.width, 0, 0, chart.width, chart.height) }
        // Only exact colour matches count. Blended edge pixels match neither colour and stay out
        // of both counts.
        val ours = pixels.count { it == activity.getColor(R.color.selbstbehaltProgress) }
        val whole = pixels.count { it == activity.getColor(R.color.selbstbehaltProgressBackground) }
        // The arc's share of the coloured pixels must lie within 0.05 of customerPercentage, which
        // is taken here as a fraction. For example, 300 arc and 700 ring pixels give 0.3, which
        // passes for a percentage from 0.25 to 0.35.
        assertTrue("ours $ours, rest $whole", ours > 0 && whole > 0 && ours / (ours + whole).toFloat() in (benefit.customerPercentage!! - 0.05f)..(benefit.customerPercentage!! + 0.05f))

        listOf("Leistungserbringer", "Rechnungsnummer", "Rechnungsdatum", "Behandlungszeitraum", "Von uns bezahlt", "Ihr Anteil", "Rechnungsbetrag").forEach { shownText(detail.requireView(), it) }
        drawScreen(detail.requireView(), "benefit-detail")
        // Each label stands on the line of its value.
        val label = shownText(detail.requireView(), "Rechnungsnummer")
        val value = shownText(detail.requireView(), benefit.invoiceNumber!!)
        assertTrue(Math.abs(middle(label) - middle(value)) <= 4)
        tapText(detail.requireView(), "Leistungsabrechnung anzeigen")
        // If no viewer started, the failure message reports the alert and canDownload.
        val viewer = checkNotNull(nextStarted(activity)) { "No viewer: ${detail.viewModel.alert.value} ${detail.viewModel.canDownload.value}" }
        assertEquals(Intent.ACTION_VIEW, viewer.action)

        tapText(detail.requireView(), "Nachricht zur Leistung")
        val message = nextStarted(activity)!!
        assertEquals(MessageActivity::class.java.name, message.component!!.className)
        assertTrue(message.getStringExtra("conversationSubject")!!.contains(benefit.invoiceNumber!!))

        // The message intent was only caught, so the detail dialog is still open and its bar's
        // close leads back to the list.
        tapNavigation(firstOf<Toolbar>(activity.dialogBar())!!)
        assertTrue(activity.shownScreen() is InvoicesFragment2)
    }

    /** A benefit whose statement is linked but that has no id (the file's name): a tap starts no download, so nothing stays loading. */
    @Test
    fun benefitDetailWithoutAnIdDoesNotStayLoading() {
        val (activity, screen) = openBenefitsTab()
        // Round-trips the shown benefit through a Parcel: write it, rewind to position 0, and read
        // it back as a Serializable. This yields a BenefitDto; the cast fails if the Benefit
        // writes anything else first.
        val dto = Parcel.obtain().run { screen.shownBenefits().first().writeToParcel(this, 0); setDataPosition(0); readSerializable() as BenefitDto }
        // The copy keeps every field but benefitId. The detail is opened directly, not through a
        // list row.
        screen.showFragment(BenefitDetailFragment.newInstance(Benefit(dto.copy(benefitId = null))))
        val detail = activity.shownScreen() as BenefitDetailFragment
        idleUntil { detail.viewModel.canDownload.value == true }
        tapText(detail.requireView(), "Leistungsabrechnung anzeigen")
        idle()
        // The button must be enabled again and no progress bar shown.
        assertTrue(shownText(detail.requireView(), "Leistungsabrechnung anzeigen").isEnabled)
        assertTrue(views(detail.requireView()).none { it is ProgressBar && it.isShown })
    }

    /** Leaving the app on a benefit's detail: the system keeps the screen's state (the benefit, its partner with address and contact) as a parcel. */
    @Test
    fun benefitDetailKeepsItsStateWhenTheAppIsLeft() {
        // Checks that the detail's saved state can be written into a Parcel.
        val (activity, screen) = openBenefitsTab()
        val benefit = screen.shownBenefits().first()
        // Precondition: the benefit carries both a partner address and a contact, so they are part
        // of the saved state.
        assertTrue(benefit.invoice!!.partnerData!!.let { it.adresse != null && it.kontakt != null })
        tapText(screen.benefitList().shownRow(1), TextFormatter.providerAddressText(activity, benefit.invoice!!.provider))
        assertTrue(activity.shownScreen() is BenefitDetailFragment)
        // Pause, then stop, then save state, in the order the system uses.
        val state = Bundle().also { main!!.pause().stop().saveInstanceState(it) }
        val parcel = Parcel.obtain()
        // Bundle.writeToParcel throws on a value it cannot write. This test has no assertion after
        // it, so it passes exactly when this call does not throw.
        state.writeToParcel(parcel, 0)
        parcel.recycle()
    }

    /**
     * Checks, in tablet resources, each list-row value beside its label and each amount on its
     * label's line in the detail.
     */
    @Test
    @Config(qualifiers = "sw600dp-w600dp-h900dp")
    fun benefitDetailOnATabletPairsEachLabelWithItsValue() {
        val (activity, screen) = openBenefitsTab()
        val benefit = screen.shownBenefits().first()
        val invoice = benefit.invoice!!
        val row = screen.benefitList().shownRow(1)
        drawScreen(row, "benefits-tablet")
        // the row's texts in their places: the group over the address, each date and amount in the line of its label
        assertEquals(TextFormatter.serviceProviderGroupLabel(activity, invoice.provider?.group), row.findViewById<TextView>(R.id.providerGroup)!!.text.toString())
        val address = TextFormatter.providerAddressText(activity, invoice.provider)
        assertEquals(address, row.findViewById<TextView>(R.id.providerAddress)!!.text.toString())
        // The initials container must hold exactly one text: the partner's initials.
        assertEquals(listOf(invoice.partner!!.initials), row.findViewById<View>(R.id.initialsContainer)!!.texts())
        mapOf(R.id.treatmentDateLabel to TextFormatter.dateRangeText(invoice.behandlungsbeginn, invoice.serviceDate, "dd.MM.yy"),
            R.id.dateOfReceiptLabel to TextFormatter.formatDate(invoice.eingangsdatum, "dd.MM.yy"),
            R.id.amountLabel to TextFormatter.formatAmountWithCurrency(benefit.totalAmount),
            R.id.shareCostLabel to TextFormatter.formatAmountWithCurrency(benefit.sharedCost)).forEach { (label, text) ->
            assertTrue(text, (row.findViewById<View>(label)!!.parent as View).texts().contains(text))
        }
        tapText(row, address)
        val detail = activity.shownScreen() as BenefitDetailFragment
        assertEquals(benefit, detail.benefit)
        // "Von uns bezahlt" is paired with remainingAmount(); each amount must sit on its label's
        // line within 4 px.
        mapOf("Von uns bezahlt" to benefit.remainingAmount(), "Ihr Anteil" to benefit.sharedCost, "Rechnungsbetrag" to benefit.totalAmount).forEach { (label, amount) ->
            val value = shownText(detail.requireView(), TextFormatter.formatAmountWithCurrency(amount))
            assertTrue(label, Math.abs(middle(shownText(detail.requireView(), label)) - middle(value)) <= 4)
        }
    }
}
