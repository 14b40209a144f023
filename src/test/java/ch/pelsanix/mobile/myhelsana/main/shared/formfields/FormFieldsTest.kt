/*
 * Checks two form field kinds against their validators under Robolectric: a required text field
 * and a required checkbox. Each test sets a value, drains the main looper so pending LiveData work
 * runs, then reads validate() and the error LiveData.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.formfields

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.validation.RequiredValidator
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.myPelsanix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FormFieldsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun streetFieldTracksChangesAndRefusesBlank() {
        val street = TextFormField.create(context, R.string.address_strasse, true, 40)
        street.setText("Bahnhofstrasse")
        // The assertions after this idle expect setText to define the field's starting value, so
        // no change is reported yet.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(street.hasChanges())
        assertTrue(street.validate().isValid)

        // A single space is written straight into the value LiveData. It differs from the starting
        // text, so it counts as a change, yet the required check treats it as blank and sets the
        // error text.
        street.value.value = " "
        assertTrue(street.hasChanges())
        assertFalse(street.validate().isValid)
        assertEquals("Pflichtfeld", street.error.value)
    }

    @Test
    fun requiredCheckboxRefusesUnchecked() {
        val fees = CheckableFormField(
            label = MutableLiveData(StringResourceLabel(R.string.payment_auszahlungskonto_ausland_fees_text)),
            validator = RequiredValidator(context, required = true)
        )
        // A new checkbox starts unchecked, so the required validator refuses it before any
        // interaction.
        assertFalse(fees.validate().isValid)
        fees.setChecked(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fees.validate().isValid)
        assertEquals(null, fees.error.value)
    }
}
