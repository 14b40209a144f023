/*
 * Turns a list of field and section items into RecyclerView rows for a generic document.
 * getItemViewType maps each item to an ItemType ordinal. onCreateViewHolder inflates the matching
 * layout and applies colors from the configuration provider once per holder. onBindViewHolder
 * fills the texts, the image and a confidence badge for each position. ItemDiffCallback decides
 * which rows ListAdapter rebinds when a new list is submitted.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import io.gallero.genericdocument.entity.CommonFieldType
import kotlin.math.roundToInt
import ch.pelsanix.myPelsanix.R.drawable as DrawableIds
import ch.pelsanix.myPelsanix.R.layout as LayoutIds
import javax.inject.Provider

/**
 * ListAdapter for [Field] fields of generic document
 */
internal class GenericDocumentFieldAdapter(
    private val context: Context,
    private val configProvider: Provider<GenericDocumentFieldListView.Configuration>
) : ListAdapter<FieldListItem, GenericDocumentViewHolder>(ItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericDocumentViewHolder {
        // The ordinals compared here must match those returned by getItemViewType; any other value
        // throws below.
        return if (viewType == ItemType.FIELD.ordinal) {
            val view = LayoutInflater.from(context)
                .inflate(LayoutIds.gallero_sdk_field_item, parent, false)
            val holder = FieldViewHolder(view)

            // change colors
            val primaryColor = configProvider.get().primaryColor
            // The type label uses the primary color's RGB with alpha fixed at 180 of 255, so the
            // configured alpha is dropped. Colors are set only here, so recycled holders keep the
            // colors read when they were created.
            holder.typeText.setTextColor(
                Color.argb(
                    180,
                    Color.red(primaryColor),
                    Color.green(primaryColor),
                    Color.blue(primaryColor),
                )
            )
            holder.valueText.setTextColor(primaryColor)
            // The image background tint uses the same RGB at alpha 100.
            holder.fieldImage.backgroundTintList = ColorStateList.valueOf(
                Color.argb(
                    100,
                    Color.red(primaryColor),
                    Color.green(primaryColor),
                    Color.blue(primaryColor),
                )
            )
            val fieldConfidenceTextColor = configProvider.get().fieldConfidenceTextColor
            holder.confidenceImage.imageTintList = ColorStateList.valueOf(fieldConfidenceTextColor)
            holder.confidenceText.setTextColor(fieldConfidenceTextColor)
            holder
        } else if (viewType == ItemType.SECTION.ordinal) {
            val view = LayoutInflater.from(context)
                .inflate(LayoutIds.gallero_sdk_section_item, parent, false)
            val holder = SectionViewHolder(view)

            // change colors
            val primaryColor = configProvider.get().primaryColor
            holder.valueText.setTextColor(primaryColor)

            holder
        } else {
            throw IllegalArgumentException("Unknown type of view holder $viewType")
        }
    }

    override fun onBindViewHolder(holder: GenericDocumentViewHolder, position: Int) {
        val item = getItem(position)

        if (item is FieldItem) {
            // The cast holds because getItemViewType gave this position the FIELD type, so a
            // FieldViewHolder was created for it.
            val fieldItemHolder = holder as FieldViewHolder

            val field = item.field

            fieldItemHolder.fieldImage.setImageBitmap(field.image)
            fieldItemHolder.valueText.text = field.value?.text


            // The display name is looked up by the type's normalized name; with no entry, the raw
            // type name is shown.
            val localizedName = configProvider.get().fieldsDisplayMap[field.type.normalizedName]?.defaultDisplayText ?: field.type.name
            fieldItemHolder.typeText.text = localizedName

            val isImageField = field.type.commonType in listOf(CommonFieldType.Signature, CommonFieldType.Photo)

            // Image fields and fields with null or blank text count as fully confident; otherwise
            // a missing confidence counts as 0.
            val confidence = if (isImageField || field.value?.text.isNullOrBlank()) 1f else field.value?.confidence ?: 0f

            // Cleared first because holders are reused and only the percent branch sets it again.
            fieldItemHolder.confidenceText.text = ""
            if (isImageField) {
                fieldItemHolder.valueText.text = configProvider.get().imageTitle
                fieldItemHolder.confidenceImage.visibility = View.VISIBLE
                fieldItemHolder.confidenceImage.setImageResource(DrawableIds.confidence_full)
            } else if (confidence == 1f) {
                fieldItemHolder.confidenceImage.visibility = View.VISIBLE
                fieldItemHolder.confidenceImage.setImageResource(DrawableIds.confidence_full)
            } else if (confidence == 0f) {
                fieldItemHolder.confidenceImage.visibility = View.VISIBLE
                fieldItemHolder.confidenceImage.setImageResource(DrawableIds.confidence_none)
            } else {
                // Example: 0.734 becomes 73.4, rounds to 73 and is shown as text with the icon
                // hidden.
                val percentValue = (confidence * 100).roundToInt()
                fieldItemHolder.confidenceText.text = percentValue.toString()
                fieldItemHolder.confidenceImage.visibility = View.GONE
            }

            // change colors
            val config = configProvider.get()
            // Thresholds are strict: 1 and 0.95 are high, 0.734 is moderate, and exactly 0.5 or 0
            // is low.
            fieldItemHolder.confidenceLayout.backgroundTintList = when {
                confidence > 0.9 -> {
                    ColorStateList.valueOf(config.fieldConfidenceHighColor)
                }
                confidence > 0.5 -> {
                    ColorStateList.valueOf(config.fieldConfidenceModerateColor)
                }
                else -> {
                    ColorStateList.valueOf(config.fieldConfidenceLowColor)
                }
            }

        } else if (item is SectionItem) {
            val sectionItemHolder = holder as SectionViewHolder

            sectionItemHolder.valueText.text = item.header
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // The when has no else branch, so it names every subtype of FieldListItem; a new subtype
        // also needs branches in onCreateViewHolder and onBindViewHolder.
        return when (item) {
            is FieldItem -> {
                ItemType.FIELD.ordinal
            }
            is SectionItem -> {
                ItemType.SECTION.ordinal
            }
        }
    }

    companion object
}
