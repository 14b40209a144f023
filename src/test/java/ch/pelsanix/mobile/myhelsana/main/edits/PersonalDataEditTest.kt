/*
 * Drives the address and contact edits under Robolectric with Koin. openEdit opens the person
 * page's data card and returns one of its clickable rows together with the main screen. Tapping
 * that row and calling start gives the edit activity. Each rules test first checks that an
 * unchanged form is refused with the general no-mutation alert. It then checks that a field rule
 * refuses a bad value, and finally steps with check through the review to the confirmation. The
 * postcode test rewrites the saved app config so the postcode search calls a server started on
 * this machine, and stops that server in its finally block.
 */
package ch.pelsanix.mobile.myhelsana.main.edits

import ch.pelsanix.mobile.myhelsana.main.pickInSpinner
import ch.pelsanix.mobile.myhelsana.main.startPostcodeServer
import ch.pelsanix.mobile.myhelsana.main.texts
import ch.pelsanix.mobile.myhelsana.main.tapText
import ch.pelsanix.mobile.myhelsana.main.views
import android.widget.TextView
import ch.pelsanix.mobile.myhelsana.main.clickables
import ch.pelsanix.mobile.myhelsana.main.idle
import ch.pelsanix.mobile.myhelsana.main.tap
import ch.pelsanix.mobile.myhelsana.main.shownText
import ch.pelsanix.mobile.myhelsana.main.checkBeside
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Filterable
import app.config.AppConfigRepository
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import java.io.File
import org.koin.core.context.GlobalContext
import android.widget.Spinner
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.account.view.AccountSettingsFragment
import ch.pelsanix.mobile.myhelsana.main.addressedit.view.AddressEditActivity
import ch.pelsanix.mobile.myhelsana.main.addressedit.view.AddressEditFragment
import ch.pelsanix.mobile.myhelsana.main.addressedit.view.AddressReviewFragment
import ch.pelsanix.mobile.myhelsana.main.contactedit.view.ContactEditActivity
import ch.pelsanix.mobile.myhelsana.main.contactedit.view.ContactEditFragment
import ch.pelsanix.mobile.myhelsana.main.contactedit.view.ContactReviewFragment
import ch.pelsanix.mobile.myhelsana.main.shared.auftrag.view.OrderConfirmationFragment
import ch.pelsanix.myPelsanix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home -> person -> personal data: the address and contact changes, edit -> review -> send -> confirmation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PersonalDataEditTest {

    /**
     * Runs after every test: closeAll, then stopKoin, so the next test's application can start
     * Koin again.
     */
    @After
    fun stop() {
        closeAll()
        stopKoin()
    }

    /** The person page's address, contact and base-data rows, in layout order: base data, address, contact. */
    private fun openEdit(row: Int) = openPersonPage { it.cardF.root }.let { main -> main.shown()!!.requireView().clickables()[row] to main }

    @Test
    fun addressChangeRunsToConfirmationAndItsRulesRefuse() {
        // Row 1 is the address row; the returned pair is split into the row and the main screen.
        val (row, main) = openEdit(1)
        tap(row)
        val edit = start(AddressEditActivity::class.java, main)
        val form = edit.shown()!!.requireView()
        // The country spinner starts on Switzerland, named as Locale gives its display country in
        // the default locale.
        assertEquals(java.util.Locale("", "CH").displayCountry, (field(form, "Land").input() as Spinner).selectedItem.toString())
        // The validity date is picked by position and the reason by its text; both must be set
        // before a change can reach the review.
        pickInSpinner(field(form, "Gültig ab").input() as Spinner, 1)
        pickInSpinner(field(form, "Grund der Änderung").input() as Spinner, "Umzug")
        idle()

        // Nothing changed yet, so check shows the no-mutation alert instead of moving on.
        edit.check()
        assertEquals(edit.getString(R.string.general_form_no_mutation), edit.alert().toString())

        val street = field(form, "Strasse")
        (street.input() as EditText).setText("")
        // An empty street keeps the edit fragment in front with an error on the street field.
        edit.check()
        assertTrue(edit.shown() is AddressEditFragment)
        assertNotEquals("", street.error().toString())

        (street.input() as EditText).setText("Neue Gasse")
        // The date and reason picked earlier still hold, so a non-empty street is enough to reach
        // the review.
        edit.check { edit.shown() is AddressReviewFragment }
        assertTrue(edit.shown() is AddressReviewFragment)
        listOf("Ihre Adresse wird wie folgt geändert:", "Neue Adresse", "Bisherige Adresse", "Gültig ab", "Grund der Änderung").forEach { shownText(edit.shown()!!.requireView(), it) }
        edit.check { edit.shown() is OrderConfirmationFragment }
        assertTrue(edit.shown() is OrderConfirmationFragment)
    }

    @Test
    fun theSwissPostcodeSearchFillsTheTown() {
        // The server is started first so its port is known; the try/finally stops it whatever
        // happens.
        val server = startPostcodeServer()
        try {
            val (row, main) = openEdit(1)
            // the app config names the postcode service: here it points at a stand-in on this machine
            val configs = GlobalContext.get().get<AppConfigRepository>()
            // The stage picks the config. The saved file in filesDir named appconfig_ plus the
            // stage is used if it exists; otherwise the raw resource named appconfig_ plus the
            // stage's name in lower case is read.
            val stage = GlobalContext.get().get<Environment>().stage
            val saved = File(main.filesDir, "appconfig_$stage.json")
            val json = if (saved.exists()) saved.readText()
                else main.resources.openRawResource(main.resources.getIdentifier("appconfig_" + stage.name.lowercase(), "raw", main.packageName)).reader().readText()
            // Every occurrence of the configured postcode URL in the config text is replaced with
            // the local server's /plzort address on its port. The result is written as the saved
            // file.
            saved.writeText(json.replace(configs.config.plzOrtSearchURL.stringValue, "http://localhost:${server.address.port}/plzort"))
            // onRefresh has the repository read the config again. The row is tapped only after
            // this, so the form opened next uses the new URL.
            configs.onRefresh()
            tap(row)
            val edit = start(AddressEditActivity::class.java, main)
            val form = edit.shown()!!.requireView()
            // A Swiss address: street, number and c/o with the postcode search; the free PLZ and Ort only abroad.
            listOf("Strasse", "Nr.", "c/o", "PLZ / Ort").forEach { shownOnScroll(form, it) }
            // No shown text view reads exactly "PLZ" or "Ort", the labels of the free fields.
            assertTrue(views(form).none { it is TextView && it.isShown && it.text.toString() in listOf("PLZ", "Ort") })
            // Ticking the PO box option is what makes the review show "Postfach" below.
            tapText(form, edit.getString(R.string.address_adresse_ist_postfach))
            pickInSpinner(field(form, "Gültig ab").input() as Spinner, 1)
            pickInSpinner(field(form, "Grund der Änderung").input() as Spinner, "Umzug")
            val place = field(form, "PLZ / Ort").input() as AutoCompleteTextView
            org.junit.Assert.assertNotNull(place.background) // drawn in the theme's field frame
            place.setText("3030")
            // Typing the postcode starts the search; the wait ends once the adapter holds a
            // suggestion.
            idleUntil { place.adapter.count > 0 }
            // a tap on the first suggestion, as the dropdown does it (the dropdown itself needs input focus, which the
            // test's window does not hand out): the suggestion's text, then the field's item listener
            place.setText((place.adapter as Filterable).filter.convertResultToString(place.adapter.getItem(0)), false)
            place.onItemClickListener.onItemClick(null, place, 0, 0)
            idle()
            // After the listener ran and the work settled, the field reads postcode and town
            // together.
            assertEquals("3030 Bern", place.text.toString())

            edit.check { edit.shown() is AddressReviewFragment }
            val review = edit.shown()!!.requireView()
            assertTrue(review.texts().any { it.contains("Bern") })
            // The new address (its PO box, its town) comes first, then the old one (the same street).
            val shown = review.texts().filter { it.isNotBlank() }
            // The old street line is read from the review's view model; the !! calls require both
            // the address and its street line to be set.
            val oldStreet = (edit.shown() as AddressReviewFragment).viewModel.address.value!!.streetLine!!
            // indexOf gives -1 for a missing "Postfach", which lies outside the range, so the
            // check fails. For example, a text list like Postfach, 3030 Bern, then the old street
            // passes both checks.
            assertTrue(shown.toString(), shown.indexOf("Postfach") in 0 until shown.indexOf("3030 Bern"))
            assertTrue(shown.toString(), shown.indexOf("3030 Bern") < shown.lastIndexOf(oldStreet))
            shownOnScroll(review, "Postfach")
        } finally {
            // stop(0) ends the server without waiting.
            server.stop(0)
        }
    }

    /** Luca has no contact data: a change giving only an e-mail goes to its review. */
    @Test
    fun contactChangeOfAPersonWithoutContactDataShowsItsReview() {
        // The person is chosen by name before the data card is opened.
        val main = openPersonPage("Luca") { it.cardF.root }
        tap(main.shown()!!.requireView().clickables()[2]) // the contact row
        val edit = start(ContactEditActivity::class.java, main)
        val mail = field(edit.shown()!!.requireView(), "E-Mail").input() as EditText
        tap(mail)
        // Only the e-mail is given; the other contact fields stay empty.
        mail.setText("luca.muster@example.ch")
        edit.check { edit.shown() is ContactReviewFragment } // the check action as before, until the flow's bar draws it
        shownText(edit.shown()!!.requireView(), "luca.muster@example.ch")
    }

    /** The form names the person (loaded after the form is bound); the account holder's link opens the account page. */
    @Test
    fun contactFormNamesThePersonAndLinksToTheEmailSetting() {
        val (row, main) = openEdit(2)
        tap(row)
        val edit = start(ContactEditActivity::class.java, main)
        shownText(edit.shown()!!.requireView(), "Anna Muster")
        tapText(edit.shown()!!.requireView(), "E-Mail ändern")
        // The link swaps the fragment inside the edit activity rather than starting another
        // activity.
        assertTrue(edit.shown() is AccountSettingsFragment)
        shownText(edit.shown()!!.requireView(), "Mobilnummer für den SMS-Code")
    }

    @Test
    fun contactChangeRunsToConfirmationAndItsRulesRefuse() {
        val (row, main) = openEdit(2)
        tap(row)
        val edit = start(ContactEditActivity::class.java, main)
        val form = edit.shown()!!.requireView()
        shownText(form, "Bitte prüfen Sie Ihre Kontaktdaten und passen Sie sie bei Bedarf an.")

        // An unchanged contact form is refused with the same alert as the address form.
        edit.check()
        assertEquals(edit.getString(R.string.general_form_no_mutation), edit.alert().toString())

        val mail = field(form, "E-Mail")
        val mobile = field(form, "Mobil")
        (mail.input() as EditText).setText("anna.muster@")
        (mobile.input() as EditText).setText("+41 12")
        val drawnAt = mutableSetOf<Int>() // where the screen draws the e-mail input, frame by frame
        // On every frame the listener records the input's x position in the window. It returns
        // true so the frame still draws.
        mail.viewTreeObserver.addOnPreDrawListener { drawnAt += IntArray(2).also { mail.input().getLocationInWindow(it) }[0]; true }
        edit.check()
        // More than two distinct x positions means the field moved during the check; a field that
        // stays still gives only one.
        assertTrue("the refused form shakes its fields: $drawnAt", drawnAt.size > 2)
        assertTrue(edit.shown() is ContactEditFragment)
        assertNotEquals("", mail.error().toString())
        assertNotEquals("", mobile.error().toString())

        (mail.input() as EditText).setText("anna.neu@example.ch")
        (field(form, "Festnetz").input() as EditText).setText("+41 44 668 18 00")
        (mobile.input() as EditText).setText("+41 79 123 45 67")
        // With a valid e-mail, landline and mobile, the check reaches the review.
        edit.check { edit.shown() is ContactReviewFragment }
        assertTrue(edit.shown() is ContactReviewFragment)
        listOf("Mobil (neu)", "Mobil (bisher)", "Festnetz (neu)", "Festnetz (bisher)", "E-Mail (neu)", "E-Mail (bisher)").forEach { shownText(edit.shown()!!.requireView(), it) }
        // The new e-mail must stand on the line of its label, left of the value.
        checkBeside(shownText(edit.shown()!!.requireView(), "E-Mail (neu)"), shownText(edit.shown()!!.requireView(), "anna.neu@example.ch"))
        edit.check { edit.shown() is OrderConfirmationFragment }
        assertTrue(edit.shown() is OrderConfirmationFragment)
    }
}
