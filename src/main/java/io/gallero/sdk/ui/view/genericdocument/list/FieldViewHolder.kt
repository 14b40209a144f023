/*
 * Holds the views of one field row, looked up once per holder so the adapter can color them at
 * creation and fill them on each bind.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ch.pelsanix.myPelsanix.R.id as ResourceIds

class FieldViewHolder(view: View) : GenericDocumentViewHolder(view) {
    /**
     * requireViewById throws if the inflated layout lacks the id, so a missing view fails when the
     * holder is created.
     */
    val fieldImage: ImageView = view.requireViewById(ResourceIds.fieldImage)
    val valueText: TextView = view.requireViewById(ResourceIds.fieldValue)
    val typeText: TextView = view.requireViewById(ResourceIds.fieldType)
    val confidenceText: TextView = view.requireViewById(ResourceIds.fieldConfidence)
    val confidenceLayout: View = view.requireViewById(ResourceIds.fieldConfidenceLayout)
    val confidenceImage: ImageView = view.requireViewById(ResourceIds.fieldConfidenceImage)
}
