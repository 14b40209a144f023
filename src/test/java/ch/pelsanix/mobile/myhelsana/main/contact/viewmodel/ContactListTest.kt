/*
 * Checks, by class name, the kinds and order of the items the contact list view model offers from
 * the graph the application starts.
 */
package ch.pelsanix.mobile.myhelsana.main.contact.viewmodel

import ch.pelsanix.mobile.myhelsana.main.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Technical support: the app's Koin graph builds the contact list with its fallback entries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ContactListTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun fallbackListHasQuestionPortalAbroadEmergencyAndFaq() {
        // No startKoin here: the graph is the one set up in GlobalContext when the application
        // started, and stopKoin after the test drops it.
        val model = GlobalContext.get().get<ContactListViewModel>()

        // Compares simple class names only: one title, three contact details, then one info text.
        assertEquals(
            listOf("TitleItem", "ContactDetailsItem", "ContactDetailsItem", "ContactDetailsItem", "InfoTextItem"),
            model.getMenuItems().value!!.map { it.javaClass.simpleName })
    }
}
