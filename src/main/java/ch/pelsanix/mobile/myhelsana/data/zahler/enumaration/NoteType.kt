/*
 * Note values a payer entry can carry under "hinweis".
 */
package ch.pelsanix.mobile.myhelsana.data.zahler.enumaration

enum class NoteType {
    ABWEICHENDE_ZAHLUNGSWEISE, DRITTZAHLER, KEINE_PRODUKTE, UNGUELTIG
}
