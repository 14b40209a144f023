/*
 * Callback for a tapped link, which it receives as plain text.
 */
package ch.pelsanix.mobile.myhelsana.main.messages.viewmodel

interface LinkClickListener {
    fun onLinkClicked(link: String)
}
