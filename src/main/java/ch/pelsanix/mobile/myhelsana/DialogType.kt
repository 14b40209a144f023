/*
 * Chooses the dialog style and whether DialogHostFragment shows its app bar.
 */
package ch.pelsanix.mobile.myhelsana

enum class DialogType {
    STANDARD,
    FULL_SCREEN,
    MARGINS,
    STANDARD_TOOLBAR,
    STANDARD_COLLAPSING
}
