/*
 * Tests the documents list of the full demo account, reached through the More tab's account row,
 * and one document's detail. openDocuments opens the screen and waits for its items. The tests
 * then compare the view model's documentItems with what the list, the bottom bar's badge, the sort
 * popup, the filter sheet and the detail show. The first item is the sort holder, so documents
 * start at index 1. A position taken from documentItems is used as the list's adapter position.
 */
package ch.pelsanix.mobile.myhelsana.main.documents

import android.content.Intent
import android.widget.CheckBox
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.tapAction
import ch.pelsanix.mobile.myhelsana.main.shownText
import ch.pelsanix.mobile.myhelsana.main.documents.view.DocumentDetailFragment
import ch.pelsanix.mobile.myhelsana.main.documents.view.DocumentSheetFragment
import ch.pelsanix.mobile.myhelsana.main.documents.view.DocumentsFragment
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentCategory
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentSortHolder
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.SortMode
import ch.pelsanix.mobile.myhelsana.main.firstOf
import ch.pelsanix.mobile.myhelsana.main.idle
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import ch.pelsanix.mobile.myhelsana.main.lists
import ch.pelsanix.mobile.myhelsana.main.messages.view.MessageActivity
import ch.pelsanix.mobile.myhelsana.main.more.view.MoreFragment
import ch.pelsanix.mobile.myhelsana.main.nextStarted
import ch.pelsanix.mobile.myhelsana.main.openFullDemoMainScreen
import ch.pelsanix.mobile.myhelsana.main.openTab
import ch.pelsanix.mobile.myhelsana.main.pickInPopup
import ch.pelsanix.mobile.myhelsana.main.rowAt
import ch.pelsanix.mobile.myhelsana.main.shownRow
import ch.pelsanix.mobile.myhelsana.main.tap
import ch.pelsanix.mobile.myhelsana.main.tapText
import ch.pelsanix.mobile.myhelsana.main.shownScreen
import ch.pelsanix.mobile.myhelsana.main.views
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.main.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The documents from the More tab: list, sort, filter and unread badge, and a document's detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DocumentsScreenTest {

    private var main: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        main?.close()
        stopKoin()
    }

    private fun openDocuments(): Pair<MainActivity, DocumentsFragment> {
        val activity = openFullDemoMainScreen().also { main = it }.get()
        tap((activity.openTab(R.id.navigation_more) as MoreFragment).requireViewBinding().accountRow.root)
        val screen = activity.shownScreen() as DocumentsFragment
        // Waits for at least one item beyond the first, which the test below expects to be the
        // sort holder.
        idleUntil { (screen.viewModel.documentItems.value?.size ?: 0) > 1 }
        return activity to screen
    }

    /**
     * The documents in the order shown, leaving out the sort holder and any other item that is not
     * a DocumentModel.
     */
    private fun DocumentsFragment.shown() = viewModel.documentItems.value!!.filterIsInstance<DocumentModel>().map { it.document }

    /**
     * The screen's list is whichever list has one row per item, found by matching the adapter's
     * count to documentItems.
     */
    private fun DocumentsFragment.list() = lists(requireView()).first { it.adapter?.itemCount == viewModel.documentItems.value!!.size }

    @Test
    fun documentsSortFilterByTypeAndCountUnreadOnTheBadge() {
        val (activity, screen) = openDocuments()
        val items = screen.viewModel.documentItems.value!!
        assertTrue(items.first() is DocumentSortHolder)
        val unread = screen.shown().count { it.isUnread }
        // Each unread document counts once on the More tab's badge.
        assertEquals(unread, activity.requireViewBinding().bottomNav.getBadge(R.id.navigation_more)!!.number)
        // Lays out the row of the first unread document and expects at least one shown icon in it,
        // each with a drawable.
        assertTrue(views(screen.list().rowAt(items.indexOfFirst { it is DocumentModel && it.document.isUnread })!!).filter { it is android.widget.ImageView && it.isShown }.let { icons -> icons.isNotEmpty() && icons.all { (it as android.widget.ImageView).drawable != null } }) // an unread row's marker

        // Row 0 is the sort holder, which also carries this hint text.
        shownText(screen.list().shownRow(0), "Tippen Sie auf ein Dokument, um es anzuzeigen.") // the info under the sort choice
        tap(screen.list().shownRow(0).findViewById<View>(R.id.sortMode)!!)
        // The popup's entries are tapped by the mode's index in SortMode.values(), so they must
        // follow the enum's declaration order.
        pickInPopup(SortMode.values().indexOf(SortMode.NEWEST))
        val newest = screen.shown()
        tap(screen.list().shownRow(0).findViewById<View>(R.id.sortMode)!!)
        pickInPopup(SortMode.values().indexOf(SortMode.OLDEST))
        assertEquals(SortMode.OLDEST, screen.viewModel.sortMode.value)
        // Oldest first must be newest first reversed exactly: [c, b, a] becomes [a, b, c].
        assertEquals(newest.reversed(), screen.shown())

        // The filter is a toolbar item with its own action view, so the tap goes to that view.
        tap(activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.filter).actionView!!)
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("DOCUMENT_FILTER_DIALOG") as DocumentSheetFragment
        val types = sheet.documentViewModel.filterGroupList!!.filterGroups.first().filterModels
        // Check boxes are matched to the first filter group's models by index; the box at the
        // position of PAYMENTS is ticked.
        tap(views(sheet.requireView()).filterIsInstance<CheckBox>()[types.indexOfFirst { it.filter == DocumentCategory.PAYMENTS }])
        tapAction(firstOf<Toolbar>(sheet.requireView())!!, R.id.check)
        // Confirming applies the filter later; this waits until one filter is active.
        idleUntil { screen.viewModel.filterCount.value == 1 }

        assertEquals(1, screen.viewModel.filterCount.value)
        // In the demo data, the payments category is expected to leave only benefit statements.
        assertEquals(listOf("BENEFIT_STATEMENT"), screen.shown().map { it.documentType.name }.distinct())
    }

    @Test
    fun documentDetailOpensThePdfMarksItReadAndAsksAQuestion() {
        val (activity, screen) = openDocuments()
        // The first unread document; its position picks both the row and the title to tap in it.
        val position = screen.viewModel.documentItems.value!!.indexOfFirst { it is DocumentModel && it.document.isUnread }
        tapText(screen.list().shownRow(position), (screen.viewModel.documentItems.value!![position] as DocumentModel).document.title)
        val detail = activity.shownScreen() as DocumentDetailFragment
        idleUntil { detail.viewModel.selectedDocument.value != null }
        val document = detail.viewModel.selectedDocument.value!!.document

        shownText(detail.requireView(), "Erstellt am")
        tapText(detail.requireView(), "Dokument anzeigen")
        // Showing the document starts a VIEW intent, and the read mark may come later, so the test
        // waits until this document no longer counts as unread.
        assertEquals(Intent.ACTION_VIEW, nextStarted(activity)!!.action)
        idleUntil { !document.isUnread }
        assertTrue(!document.isUnread)

        tapText(detail.requireView(), "Frage stellen")
        // Asking a question opens the message screen with a subject that contains the document's
        // title.
        val message = nextStarted(activity)!!
        assertEquals(MessageActivity::class.java.name, message.component!!.className)
        assertTrue(message.getStringExtra("conversationSubject")!!.contains(document.title))
    }
}
