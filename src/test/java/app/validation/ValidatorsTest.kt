/*
 * Checks the field validators through validate(), whose result has an ok flag and a message. Each
 * validator is built with the Robolectric application as its context, and the expected messages
 * are German texts.
 */
package app.validation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ValidatorsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun textLengthIsLimited() {
        val street = TextFieldValidator(context, required = true, maxLength = 40)
        // 41 characters are one more than maxLength 40.
        assertEquals("Höchstens 40 Zeichen", street.validate("x".repeat(41)).message)
        assertFalse(street.validate("x".repeat(41)).ok)
        assertTrue(street.validate("Bahnhofstrasse").ok)
    }

    @Test
    fun ibanNeedsMod97AndSwissWhereAsked() {
        val any = IbanValidator(context, required = true, acceptSwissIBANOnly = false)
        val swissOnly = IbanValidator(context, required = true, acceptSwissIBANOnly = true)
        // A Swiss IBAN with spaces whose check digits 93 pass the mod-97 test (remainder 1).
        assertTrue(any.validate("CH93 0076 2011 6238 5295 7").ok)
        // The same IBAN with check digits 94 leaves a different remainder, so it fails the
        // checksum.
        assertEquals("Ungültige IBAN", any.validate("CH94 0076 2011 6238 5295 7").message)
        assertTrue(any.validate("DE89370400440532013000").ok)
        // The German IBAN passes the checksum for any, but swissOnly rejects it by its country
        // code.
        assertEquals("Nur Schweizer IBAN möglich", swissOnly.validate("DE89370400440532013000").message)
    }

    @Test
    fun emailIsOptionalButMustMatchWhenGiven() {
        val email = EmailValidator(context, required = false)
        assertTrue(email.validate("").ok)
        assertTrue(email.validate("a.b@example.ch").ok)
        // The domain has no dot, so the address does not match.
        assertFalse(email.validate("a.b@example").ok)
    }
}
