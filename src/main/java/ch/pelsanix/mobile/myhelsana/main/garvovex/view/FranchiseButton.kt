/*
 * Button that shows a Franchise amount; setting franchise stores it and at once replaces the
 * button text with the amount formatted by TextFormatter.
 */
package ch.pelsanix.mobile.myhelsana.main.garvovex.view

import android.content.Context
import android.util.AttributeSet
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter

class FranchiseButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    androidx.appcompat.widget.AppCompatButton(context, attrs, defStyleAttr) {

    var franchise: Franchise? = null
        set(value) {
            field = value
            // A null franchise is still passed to franchiseAmount.
            setText(TextFormatter.franchiseAmount(value))
        }
}
