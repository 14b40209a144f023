package io.gallero.sdk.ui.view.genericdocument.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ch.pelsanix.myPelsanix.R.id as ResourceIds

/**
 * Child views are looked up once here, so binding never calls `findViewById`.
 */
class FieldViewHolder(view: View) : GenericDocumentViewHolder(view) {
    val fieldImage: ImageView = view.findViewById(ResourceIds.fieldImage)
    val valueText: TextView = view.findViewById(ResourceIds.fieldValue)
    val typeText: TextView = view.findViewById(ResourceIds.fieldType)
    val confidenceText: TextView = view.findViewById(ResourceIds.fieldConfidence)
    val confidenceLayout: View = view.findViewById(ResourceIds.fieldConfidenceLayout)
    val confidenceImage: ImageView = view.findViewById(ResourceIds.fieldConfidenceImage)
}
