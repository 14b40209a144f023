package ch.pelsanix.mobile.myhelsana

/**
 * Lets a hosted fragment handle the toolbar's navigation click itself
 */
interface BackPressListener {
    /**
     * Called instead of the default back or close handling of the dialog toolbar.
     */
    fun onBackAction()
}
