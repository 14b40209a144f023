/*
 * Holds the header text of a section row, found under the same id as a field row's value text.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import android.view.View
import android.widget.TextView
import ch.pelsanix.myPelsanix.R.id as ResourceIds

class SectionViewHolder(view: View) : GenericDocumentViewHolder(view) {
    val valueText: TextView = view.requireViewById(ResourceIds.fieldValue)
}
