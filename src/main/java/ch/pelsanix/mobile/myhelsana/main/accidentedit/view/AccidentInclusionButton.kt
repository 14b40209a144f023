/*
 * A button that keeps an AccidentInclusionType and, on every assignment, replaces its text with
 * the label TextFormatter builds for that value, null included.
 */
package ch.pelsanix.mobile.myhelsana.main.accidentedit.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.AccidentInclusionType
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter

class AccidentInclusionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatButton(context, attrs, defStyleAttr) {
    var accidentInclusion: AccidentInclusionType? = null
        set(value) {
            field = value
            setText(TextFormatter.accidentInclusionLabel(getContext(), value))
        }
}
