/*
 * Keeps a string resource ID and converts it to text through whichever Context is supplied.
 */
package ui.messages

import android.content.Context

class MessageResolver(private val messageResource: Int) {
    fun resolveMessage(context: Context): String {
        return context.getString(messageResource)
    }
}
