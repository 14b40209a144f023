/*
 * Holds a private step id and a label only this class can reassign.
 */
package wizard

import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText

class WizardStep(
    id: String,
    label: LocalizedText
) {

    private val stepId: String = id

    var label: LocalizedText = label
        private set

}
