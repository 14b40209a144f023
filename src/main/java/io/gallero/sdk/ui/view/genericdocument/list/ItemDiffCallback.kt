/*
 * Tells ListAdapter which rows are the same entry and whether their shown data changed, so only
 * altered rows are rebound after a new list is submitted.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import androidx.recyclerview.widget.DiffUtil
import io.gallero.genericdocument.entity.CommonFieldType

internal class ItemDiffCallback : DiffUtil.ItemCallback<FieldListItem>() {
    override fun areItemsTheSame(oldItem: FieldListItem, newItem: FieldListItem): Boolean {
        // Checking the type first makes the casts of newItem below hold, since && skips them when
        // the types differ; fields match by field type, sections by header.
        return oldItem.type == newItem.type &&
                when (oldItem) {
                    is FieldItem -> oldItem.field.type == (newItem as FieldItem).field.type
                    is SectionItem -> oldItem.header == (newItem as SectionItem).header
                }
    }

    override fun areContentsTheSame(oldItem: FieldListItem, newItem: FieldListItem): Boolean {
        return oldItem.type == newItem.type &&
                when (oldItem) {
                    is FieldItem -> {
                        if(oldItem.field.type.commonType in listOf(CommonFieldType.Photo, CommonFieldType.Signature)) {
                            // Photo and signature fields compare bitmaps with sameAs; a null old
                            // image yields false, so such a row is always rebound. Other fields
                            // compare text and confidence.
                            oldItem.field.image?.sameAs((newItem as FieldItem).field.image) ?: false
                        } else {
                            oldItem.field.value?.text == (newItem as FieldItem).field.value?.text &&
                                    oldItem.field.value?.confidence == newItem.field.value?.confidence
                        }

                    }
                    is SectionItem -> {
                        oldItem.header == (newItem as SectionItem).header
                    }
                }
    }
}
