package ch.pelsanix.mobile.myhelsana.helpers

/**
 * logout and resetToEntry differ only in the destination screen, and both run clearSession first.
 */
interface SessionNavigator {

    /**
     * Clears the session and navigates the user to the
     * Login screen, clearing the back stack.
     */
    fun logout()

    /**
     * Ends the session, releases the image classifier and
     * leaves demo mode, without navigating anywhere.
     */
    fun clearSession()

    /**
     * Clears the session and navigates the user to the
     * EntryActivity, clearing the back stack.
     */
    fun resetToEntry()

}
