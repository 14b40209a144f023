package messagedata

/**
 * Told by the message form once its message is sent; MessageActivity then shows the confirmation.
 */
interface MessageSentListener {
    fun onMessageSent()
}
