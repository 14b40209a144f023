/*
 * A RelativeLayout that adds the custom state_error drawable state while hasError is true, so
 * state-list backgrounds can show an error look.
 */
package ch.pelsanix.mobile.myhelsana.main.shared

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import ch.pelsanix.myPelsanix.R

class ErrorStateLayout : RelativeLayout {
    private val errorState: IntArray = intArrayOf(R.attr.state_error)
    var hasError: Boolean = false
        set(value) {
            field = value
            refreshDrawableState()
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so mergeDrawableStates has room for the single error state;
        // setting hasError calls refreshDrawableState so this runs again.
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (hasError) {
            mergeDrawableStates(state, errorState)
        }
        return state
    }
}
