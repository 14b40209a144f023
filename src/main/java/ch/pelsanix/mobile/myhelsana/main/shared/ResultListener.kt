package ch.pelsanix.mobile.myhelsana.main.shared

/**
 * Notified when an operation has been completed.
 */
fun interface ResultListener {
    /**
     * Invoked with the operation's result.
     *
     * @param success `true` if it was successful.
     * @param value Integer value to be processed by the listener.
     */
    fun onResult(success: Boolean, value: Int)
}
