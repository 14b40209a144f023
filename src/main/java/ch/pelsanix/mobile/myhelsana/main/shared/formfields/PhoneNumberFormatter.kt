/*
 * Formats phone numbers for display in the international format of libphonenumber.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.formfields

import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneNumberFormatter : Formatter<CharSequence> {
    override fun format(value: CharSequence?): String? {
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        // Parsing is handed to TextFormatter; when it yields no number this returns null, and
        // TextFormField.formatValue then leaves the raw text in place.
        val phoneNumber = TextFormatter.parsePhoneNumber(value) ?: return null
        return phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL).toString()
    }
}
