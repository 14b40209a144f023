/*
 * Holds the current step, starting at EDIT, and empties the shared state through clear().
 */
package app.jaldato

import app.review.Step
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel

class JaldaToViewModel(private val model: JaldaToState) : BaseViewModel() {

    var mode = Step.EDIT

    fun resetMailing() {
        model.clear()
    }
}
