/*
 * Sealed common base for the field and section row holders used by the adapter.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class GenericDocumentViewHolder(view: View) : RecyclerView.ViewHolder(view)
