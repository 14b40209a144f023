/*
 * Returns null for null or blank input, otherwise the text formatted by IbanUtils.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.formfields

import app.payer.IbanUtils

class TrimmingFormatter : Formatter<CharSequence> {
    override fun format(value: CharSequence?): String? = if (value.isNullOrBlank()) null else IbanUtils(value.toString()).format()
}
