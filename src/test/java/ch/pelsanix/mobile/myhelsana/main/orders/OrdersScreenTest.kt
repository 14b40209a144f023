/*
 * Robolectric tests of the orders screens on demo accounts. openOrders opens the full demo, taps
 * "Aufträge" on the More tab and waits until the combined order list has loaded. The helpers then
 * read the shown business case ids from the view model and find the RecyclerView whose item count
 * matches that list. The tests cover sorting through the header's popup, filtering by type in a
 * dialog, an order's detail with its attachment and question, the Scan tab's detail shown in a
 * dialog, and a basic account's scan stored as an encrypted local file. The last test parses an
 * accident report from JSON. After each test, stop closes the main controller and clears Koin.
 */
package ch.pelsanix.mobile.myhelsana.main.orders

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.Toolbar
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.tapAction
import ch.pelsanix.mobile.myhelsana.main.shownText
import ch.pelsanix.mobile.myhelsana.main.checkStacked
import ch.pelsanix.mobile.myhelsana.main.firstOf
import ch.pelsanix.mobile.myhelsana.main.forgetDocumentRoots
import ch.pelsanix.mobile.myhelsana.main.idle
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import ch.pelsanix.mobile.myhelsana.main.lists
import ch.pelsanix.mobile.myhelsana.main.messages.view.MessageActivity
import ch.pelsanix.mobile.myhelsana.main.scan.view.ScanFragment2
import ch.pelsanix.mobile.myhelsana.main.scan.view.WelcomeTutorialFragment
import ch.pelsanix.mobile.myhelsana.main.nextStarted
import ch.pelsanix.mobile.myhelsana.main.openFullDemoMainScreen
import ch.pelsanix.mobile.myhelsana.main.openTab
import ch.pelsanix.mobile.myhelsana.main.orders.view.OrderDetailFragment
import ch.pelsanix.mobile.myhelsana.main.orders.view.OrdersFragment
import ch.pelsanix.mobile.myhelsana.main.orders.view.OrdersFragment2
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderFilter
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.OrderItemViewModel
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.SortMode
import ch.pelsanix.mobile.myhelsana.main.pickInPopup
import ch.pelsanix.mobile.myhelsana.main.rowAt
import ch.pelsanix.mobile.myhelsana.main.shownRow
import ch.pelsanix.mobile.myhelsana.main.tap
import ch.pelsanix.mobile.myhelsana.main.tapText
import ch.pelsanix.mobile.myhelsana.main.texts
import ch.pelsanix.mobile.myhelsana.main.shownScreen
import ch.pelsanix.mobile.myhelsana.main.views
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.helpers.UserSessionStore
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.main.openDemoMainScreen
import ch.pelsanix.mobile.myhelsana.util.sha256
import com.google.crypto.tink.subtle.AesGcmJce
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import ch.pelsanix.mobile.myhelsana.main.overview.withText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ch.pelsanix.mobile.myhelsana.DialogHostFragment
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences
import ch.pelsanix.mobile.myhelsana.main.clickables
import app.order.AccidentReportOrderWrapper
import ch.pelsanix.mobile.myhelsana.data.auftrag.AccidentReportOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.OrderSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.main.tapNavigation
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import com.google.android.material.appbar.CollapsingToolbarLayout
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.GraphicsMode

/** The orders from the More tab: sort, filter by type, and an order's detail with its attachments and question. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MainApplication::class)
class OrdersScreenTest {

    /**
     * Stored so that stop can close the activity when a test fails partway through.
     */
    private var main: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        main?.close()
        stopKoin()
    }

    /**
     * The cast fails right away if tapping "Aufträge" shows any screen other than OrdersFragment2.
     */
    private fun openOrders(): Pair<MainActivity, OrdersFragment2> {
        val activity = openFullDemoMainScreen().also { main = it }.get()
        tap(activity.openTab(R.id.navigation_more)!!.requireView().withText("Aufträge")!!)
        val screen = activity.shownScreen() as OrdersFragment2
        // More than one item is required because row 0 carries the sort control, so a single item
        // doesn't prove that orders arrived.
        idleUntil { (screen.viewModel.getCombinedOrders().value?.size ?: 0) > 1 }
        return activity to screen
    }

    /**
     * The ids come from the view model in display order. Non-order items such as the header are
     * dropped, so the sort and filter checks compare only orders.
     */
    private fun OrdersFragment2.shownIds() =
        viewModel.getCombinedOrders().value.orEmpty().filterIsInstance<OrderItemViewModel>().map { it.order.businessCaseId }

    /** Taps the order row's title, as a user opens it. */
    private fun OrdersFragment2.tapRow(position: Int) = list().shownRow(position).let { row -> tapText(row, row.texts().first { it.isNotBlank() }) }

    /**
     * The screen can hold several lists, so the one whose adapter count equals the combined list
     * size is taken. The combined value must already be loaded, or the !! throws.
     */
    private fun OrdersFragment2.list() = lists(requireView()).first { it.adapter?.itemCount == viewModel.getCombinedOrders().value!!.size }

    @Test
    fun ordersSortAndFilterByType() {
        val (activity, screen) = openOrders()
        val newest = screen.shownIds()
        // The check for reversed order below needs several orders to mean anything.
        assertTrue(newest.size > 2)

        tap(screen.list().shownRow(0).findViewById<View>(R.id.sortMode)!!)
        // The popup's entries are assumed to follow SortMode.values(), so OLDEST's index picks its
        // entry.
        pickInPopup(SortMode.values().indexOf(SortMode.OLDEST))
        // OLDEST must give exactly the default newest-first order reversed.
        assertEquals(newest.reversed(), screen.shownIds())

        // The filter menu item uses an action view, so the tap goes to that view.
        tap(activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.filter).actionView!!)
        val dialog = activity.supportFragmentManager.findFragmentByTag("ORDER_FILTER_DIALOG") as OrdersFragment
        val types = dialog.filterModel.filterGroupList!!.filterGroups[0].filterModels
        // The checkbox is chosen by the index of INVOICE_UPLOAD in the first filter group. This
        // assumes the boxes appear in the same order as that group's models.
        tap(views(dialog.requireView()).filterIsInstance<CheckBox>()[types.indexOfFirst { it.filter == OrderFilter.INVOICE_UPLOAD }])
        // The toolbar's check action inside the dialog applies the selection.
        tapAction(firstOf<Toolbar>(dialog.requireView())!!, R.id.check)

        // Only the two invoice uploads remain, still in OLDEST order.
        assertEquals(listOf("BC1001", "BC1002"), screen.shownIds())
        // The order count reads 1 while two orders are listed. The test pins both values.
        assertEquals(1, screen.viewModel.getOrderCount().value)
    }

    @Test
    fun orderDetailShowsItsStatusOpensAnAttachmentAndAsksAQuestion() {
        val (activity, screen) = openOrders()
        // The index is taken in the combined list, header included, so it can serve directly as
        // the adapter position.
        val position = screen.viewModel.getCombinedOrders().value!!.indexOfFirst { it is OrderItemViewModel && it.order.businessCaseId == "BC1001" }
        screen.tapRow(position)
        val detail = activity.shownScreen() as OrderDetailFragment
        // The documents are loaded after the order is selected. The test waits for them before
        // reading the list of attachments.
        idleUntil { detail.viewModel.selectedOrderItem.value?.documents?.value != null }
        val order = detail.viewModel.selectedOrderItem.value!!
        // the status icon shows an image, the question button its button frame
        org.junit.Assert.assertNotNull(detail.binding.iconView.drawable)
        // shownText returns the matched view, so its background can be checked directly.
        org.junit.Assert.assertNotNull(ch.pelsanix.mobile.myhelsana.main.shownText(detail.requireView(), "Frage stellen").background)
        assertEquals("BC1001", order.order.businessCaseId)
        listOf("Erledigt", "Die Rechnung wurde verarbeitet.", "Erstellt am", "Status", "Eingereichte Belege").forEach { shownText(detail.requireView(), it) }

        // The attachment list is told apart from other lists by matching the number of the order's
        // documents.
        val attachments = lists(detail.requireView()).first { it.adapter?.itemCount == order.documents.value!!.size }
        checkStacked(shownText(detail.requireView(), "Eingereichte Belege"), attachments.shownRow(0)) // the label above its documents
        tap(attachments.shownRow(0))
        // Opening an attachment hands it off as an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, nextStarted(activity)!!.action)

        tapText(detail.requireView(), "Frage stellen")
        val message = nextStarted(activity)!!
        assertEquals(MessageActivity::class.java.name, message.component!!.className)
        // The question's conversation subject must include the order's ebId.
        assertTrue(message.getStringExtra("conversationSubject")!!.contains(order.order.ebId))

        // the main bar's back, drawn beside the order's title, leads back to the list
        tapNavigation(activity.findViewById<Toolbar>(R.id.toolbar)!!)
        assertTrue(activity.shownScreen() is OrdersFragment2)
        // Each order's note is expected under its values, keyed by business case id.
        val notes = mapOf("BC1003" to "Die neue Adresse gilt ab dem gewählten Datum.", "BC1004" to "Die neuen Kontaktdaten erscheinen nach der Bearbeitung in Ihren persönlichen Daten.",
                "BC1005" to "Ihre neue Versicherungskarte wird Ihnen zugestellt.")
        // the other orders' details: each value under its label
        for ((id, labels) in mapOf("BC1003" to listOf("Neue Adresse", "Gültig ab", "Versicherte Person"),
                "BC1004" to listOf("Kontaktdaten", "Versicherte Person"), "BC1005" to listOf("Versicherte Person", "Grund"))) {
            // The loop reuses the screen from openOrders, so back navigation must restore that
            // same fragment instance.
            screen.tapRow(screen.viewModel.getCombinedOrders().value!!.indexOfFirst { it is OrderItemViewModel && it.order.businessCaseId == id })
            val other = activity.shownScreen() as OrderDetailFragment
            // The test waits for this order's id rather than for any selection.
            idleUntil { other.viewModel.selectedOrderItem.value?.order?.businessCaseId == id }
            labels.forEach { shownText(other.requireView(), it) }
            shownText(other.requireView(), notes.getValue(id)) // the order's note under its values
            // Back to the list before the next order is tapped.
            tapNavigation(activity.findViewById<Toolbar>(R.id.toolbar)!!)
        }
    }

    /** The order the Scan tab opens comes in a dialog whose bar names the order and draws a close back to the tab. */
    @Test
    fun theScansOrderDetailClosesByItsDrawnClose() {
        // Turning off the welcome tutorial before the screen opens lets the Scan tab show
        // ScanFragment2 directly. The basic-account test below keeps the tutorial.
        GlobalContext.get().get<AppPreferences>().isScanWelcomeTutorialInitial = false
        val activity = openFullDemoMainScreen().also { main = it }.get()
        val scan = activity.openTab(R.id.navigation_scan) as ScanFragment2
        // More than one item is required because row 1, the first one after row 0, is tapped.
        idleUntil { (scan.viewModel.displayItems.value?.size ?: 0) > 1 }
        // The row's first clickable that isn't a TextView is tapped.
        tap(scan.binding.recyclerView.shownRow(1).clickables().first { it !is TextView })
        val detail = activity.shownScreen() as OrderDetailFragment
        idleUntil { detail.viewModel.selectedOrderItem.value != null }
        // On this path the detail is shown in a DialogHostFragment that is tagged with its class
        // name.
        val dialog = activity.supportFragmentManager.findFragmentByTag(DialogHostFragment::class.java.name) as DialogFragment
        // A dialog has its own window, so the bar is looked for in that window's decor view.
        val bar = firstOf<CollapsingToolbarLayout>(dialog.requireDialog().window!!.decorView)!!
        // The bar's title must equal TextFormatter.orderTypeTitle for the selected order's type.
        assertEquals(TextFormatter.orderTypeTitle(activity, detail.viewModel.selectedOrderItem.value!!.order.type), bar.title)
        tapNavigation(firstOf<Toolbar>(bar)!!)
        assertTrue(activity.shownScreen() is ScanFragment2)
    }

    @Test
    fun aBasicAccountOpensItsOwnScanFromTheEncryptedLocalCopy() {
        // The file is written under the basic demo user's subject, which the app also uses to find
        // and decrypt it.
        val user = UserSessionStore.basicDemoUser
        val context = RuntimeEnvironment.getApplication()
        val plain = "%PDF-1.4 scan".toByteArray()
        // The scan is stored as a file named by its business case id and sealed with AES-GCM. The
        // key is the subject's sha256 helper applied to the id, and the id's bytes are the
        // associated data. Reading it back works only with that same key and associated data.
        File(AppSupport.getUserScanDir(context, user.subject!!), "BC1001").apply { parentFile!!.mkdirs() }
            .writeBytes(AesGcmJce(user.subject!!.sha256("BC1001")).encrypt(plain, "BC1001".toByteArray()))
        forgetDocumentRoots()
        val activity = openDemoMainScreen().also { main = it }.get()
        // a basic account's uploads are on the Scan tab, whose first visit shows its welcome
        tap((activity.openTab(R.id.navigation_scan) as WelcomeTutorialFragment).binding.actionButton)
        val screen = activity.shownScreen() as ScanFragment2
        // The test waits until the order from the local copy appears among the display items.
        idleUntil { screen.viewModel.displayItems.value.orEmpty().any { it is OrderItemViewModel && it.order.businessCaseId == "BC1001" } }
        // The index in displayItems serves as the row position.
        val row = screen.binding.recyclerView.shownRow(screen.viewModel.displayItems.value!!.indexOfFirst { it is OrderItemViewModel && it.order.businessCaseId == "BC1001" })
        tapText(row, row.texts().first { it.isNotBlank() })
        val detail = activity.shownScreen() as OrderDetailFragment
        idleUntil { detail.viewModel.selectedOrderItem.value?.documents?.value != null }
        // The first document's fileName names the file checked below.
        val document = detail.viewModel.selectedOrderItem.value!!.documents.value!!.first().document

        val attachments = lists(detail.requireView()).first { it.adapter?.itemCount == detail.viewModel.selectedOrderItem.value!!.documents.value!!.size }
        tap(attachments.shownRow(0))
        assertEquals(Intent.ACTION_VIEW, nextStarted(activity)!!.action)
        // The opened copy must hold exactly the original bytes, which proves it was decrypted with
        // the matching key and associated data.
        assertArrayEquals(plain, File(AppSupport.getDocumentsDir(context), document.fileName).readBytes())
    }

    /** An accident report in the orders journal carries its status under "state", as every order does. */
    @Test
    fun anAccidentReportReadsItsStatusFromTheJournal() {
        // The Gson from AppSupport must map type UNFALLMELDUNG to an AccidentReportOrderDto, or
        // the cast below throws a ClassCastException.
        val order = AppSupport.createGson().fromJson("""{"businessCaseId":"BC2001","ebId":"EBBC2001","createdOn":"2026-03-01T00:00:00.000+0100",
            "type":"UNFALLMELDUNG","payload":{"attachments":[]},"state":"ORDER_RECEIVED"}""", OrderSchema::class.java)
        // The wrapper's status must come from the JSON's "state" field.
        assertEquals(OrderStatus.ORDER_RECEIVED, AccidentReportOrderWrapper(order as AccidentReportOrderDto).status)
    }
}
