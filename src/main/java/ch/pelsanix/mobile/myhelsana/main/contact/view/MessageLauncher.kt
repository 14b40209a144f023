/*
 * Starts MessageActivity from the given context using an explicit intent that carries no extras.
 */
package ch.pelsanix.mobile.myhelsana.main.contact.view

import android.content.Context
import android.content.Intent
import ch.pelsanix.mobile.myhelsana.main.messages.view.MessageActivity

class MessageLauncher(private val context: Context) {

    fun launchMessages() {
        val intent = Intent(context, MessageActivity::class.java)
        context.startActivity(intent)
    }

}
