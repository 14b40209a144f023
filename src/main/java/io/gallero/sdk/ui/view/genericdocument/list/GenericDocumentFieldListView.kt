/*
 * Shows recognized document fields in a scrolling list inside a bottom sheet, driven by a
 * FieldListViewModel. bind stores the view model and collects four of its flows in the lifecycle
 * scope of the view tree. The documents flow becomes a flat list of field and section items for
 * the adapter, progress drives the confidence badge, scanState shows toasts, and selectionMode
 * moves the sheet. The sheet callback reports expand and collapse back through enterSelectionMode
 * and exitSelectionMode. The shared Configuration supplies texts, colors and display rules on
 * every update, and setBottomSheetPrimaryColor changes it.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.transition.Fade
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.GenericDocumentBinding
import io.gallero.genericdocument.entity.DocumentProperties
import io.gallero.genericdocument.entity.Field
import io.gallero.genericdocument.entity.FieldProperties
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.ModelConstants
import io.gallero.sdk.ui.view.genericdocument.RecognitionStep
import io.gallero.sdk.ui.view.widget.ToastView
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ch.pelsanix.myPelsanix.R.attr as AttrIds
import ch.pelsanix.myPelsanix.R.drawable as DrawableIds
import ch.pelsanix.myPelsanix.R.string as StringIds

class GenericDocumentFieldListView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    internal val binding = GenericDocumentBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Built from this view's context theme. Its var fields can be changed later, and readers pick
     * up new values on their next update.
     */
    internal val configuration = Configuration.createDefault(context)

    private val adapter: GenericDocumentFieldAdapter
    private val bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Stays null until bind. Listeners use safe calls, so before bind the buttons do nothing and
     * sheet changes reach no view model.
     */
    private var viewModel: FieldListViewModel? = null

    init {
        binding.genericDocumentClearButton.setOnClickListener {
            viewModel?.reset()
        }

        binding.genericDocumentSubmitButton.setOnClickListener {
            viewModel?.submitButtonClick()
        }

        binding.genericDocumentConfidenceView.setOnClickListener {
            toggleBottomSheetState()
        }

        binding.genericDocumentBottomSheetPeekArrow.setOnClickListener {
            toggleBottomSheetState()
        }

        binding.genericDocumentVerticalRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The adapter gets a lambda returning this view's configuration instance, so it reads the
        // current values of that object.
        adapter = GenericDocumentFieldAdapter(context) { configuration }
        binding.genericDocumentVerticalRecyclerView.adapter = adapter

        // The bottom sheet must sit in a CoordinatorLayout with a BottomSheetBehavior set, or
        // these casts throw during construction.
        bottomSheetBehavior =
            (binding.genericDocumentBottomSheet.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<View>
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                beginTransition()
                // Only the expanded state enters selection mode. Collapsed and hidden exit it.
                // Dragging and settling only hide the count and leave the mode unchanged.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.genericDocumentFieldsCount.visibility = View.VISIBLE
                    viewModel?.enterSelectionMode()
                } else {
                    binding.genericDocumentFieldsCount.visibility = View.INVISIBLE
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED ||
                        newState == BottomSheetBehavior.STATE_HIDDEN
                    ) {
                        // The selectionMode collector then asks for the collapsed state. Because
                        // it writes the state only when it differs, no feedback loop results.
                        viewModel?.exitSelectionMode()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

            // Fades the parent of the count label for 100 ms, so the visibility change above is
            // animated.
            private fun beginTransition() {
                val transition = Fade()
                transition.duration = 100L
                TransitionManager.beginDelayedTransition(
                    binding.genericDocumentFieldsCount.parent as ViewGroup,
                    transition
                )
            }
        })
    }

    fun bind(viewModel: FieldListViewModel) {
        this.viewModel = viewModel

        subscribeViews(viewModel)
    }

    /**
     * Looks up display properties by the type's normalized name and falls back to the raw type
     * name when there is no entry or no default text.
     */
    private fun getDocumentTitle(document: GenericDocument): String {
        val documentProperties = configuration.documentDisplayMap[document.type.normalizedName]
        return documentProperties?.defaultDisplayText ?: document.type.name
    }

    /**
     * A field with no entry in the map, or any other display state, is hidden. With
     * VisibleIfNotEmpty, a value of null or only spaces hides the field.
     */
    private fun isFieldVisible(field: Field): Boolean {
        return when (configuration.fieldsDisplayMap[field.type.normalizedName]?.defaultDisplayState) {
            FieldProperties.DisplayState.AlwaysVisible -> true
            FieldProperties.DisplayState.VisibleIfNotEmpty -> !field.value?.text.isNullOrBlank()
            else -> false
        }
    }

    private fun showToast(message: String) {
        binding.genericDocumentToastView.setToastBackgroundColor(configuration.tipBackgroundColor)
        binding.genericDocumentToastView.setTextColor(configuration.tipTextColor)
        binding.genericDocumentToastView.show(message, ToastView.Duration.SHORT)
    }

    /**
     * Walks the documents depth first. Each document with visible fields adds a section header and
     * then its fields, followed by the items of its children. Children are added even when the
     * parent has no visible fields.
     */
    private fun buildItems(
        childrenDocuments: List<GenericDocument>,
        parent: GenericDocument? = null
    ): List<FieldListItem> {
        val items = mutableListOf<FieldListItem>()
        for (document in childrenDocuments) {
            val fields =
                document.fields.filter { isFieldVisible(it) }.map { FieldItem(field = it) }
            // Children are built before the parent's items are added, but appended after them, so
            // the order stays parent first.
            val nestedItems = buildItems(document.children, parent = document)

            if (fields.isNotEmpty()) {
                items.add(
                    SectionItem(
                        header =
                        if (parent == null) {
                            // Only the direct parent is named. If child B has child C, B's section
                            // is titled with B alone and C's section as "B — C".
                            getDocumentTitle(document)
                        } else {
                            "${getDocumentTitle(parent)} \u2014 ${getDocumentTitle(document)}"
                        }
                    )
                )
                items.addAll(fields)
            }

            items.addAll(nestedItems)
        }
        return items
    }

    private fun subscribeViews(viewModel: FieldListViewModel) {
        // Without a lifecycle owner in the view tree, bind silently subscribes to nothing.
        val lifecycleScope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return

        viewModel.documents.onEach { documents ->
            val fields =
                documents.flatMap { it.fields }.filter { isFieldVisible(it) }.map { FieldItem(it) }
            val items = fields + buildItems(documents.flatMap { it.children })
            // The scroll runs in the commit callback, after the new list has been applied.
            adapter.submitList(items) {
                binding.genericDocumentVerticalRecyclerView.scrollToPosition(0)
            }
            binding.genericDocumentClearButton.isEnabled = documents.isNotEmpty()
            binding.genericDocumentFieldsCount.setTextColor(configuration.fieldsCountTextColor)
            // The count excludes section headers. For example, 2 headers and 5 fields give 5.
            binding.genericDocumentFieldsCount.text =
                configuration.fieldsCountText.format(items.count { it is FieldItem })
            binding.genericDocumentSubmitButton.isEnabled = documents.isNotEmpty()
        }.launchIn(lifecycleScope)

        viewModel.progress.onEach {
            // Progress is treated as a fraction. For example, 0.934 shows 93 with the high color.
            // Exactly 0.9 uses the moderate color, and exactly 0.5 uses the low color. Zero or
            // below shows the no-data text with no background.
            if (it > 0) {
                binding.genericDocumentConfidenceView.run {
                    text = configuration.confidenceValue.format((100 * it).roundToInt())
                    setBackgroundResource(DrawableIds.confidenceBackground)
                    setTextColor(configuration.fieldConfidenceTextColor)
                    val color =
                        when {
                            it > 0.9 -> configuration.fieldConfidenceHighColor
                            it > 0.5 -> configuration.fieldConfidenceModerateColor
                            else -> configuration.fieldConfidenceLowColor
                        }
                    backgroundTintList = ColorStateList.valueOf(color)
                }
            } else {
                binding.genericDocumentConfidenceView.run {
                    // Uses primaryColor at emission time, so a color set by
                    // setBottomSheetPrimaryColor shows up on the next non-positive emission.
                    text = configuration.noDataTitle
                    setTextColor(configuration.primaryColor)
                    background = null
                }
            }
        }.launchIn(lifecycleScope)

        // Other steps leave the toast untouched.
        viewModel.scanState.onEach {
            when (it) {
                RecognitionStep.INITIAL -> showToast(configuration.startScanningTitle)
                RecognitionStep.ALL_DONE -> showToast(configuration.scannedEverythingTitle)
                RecognitionStep.FRONT_DONE -> showToast(configuration.scanBackSideTitle)
                RecognitionStep.BACK_DONE -> showToast(configuration.scanFrontSideTitle)
                else -> Unit
            }
        }.launchIn(lifecycleScope)

        viewModel.selectionMode.onEach {
            val selectionState =
                if (it) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
            // Writing the state only when it differs avoids a redundant state change.
            if (bottomSheetBehavior.state != selectionState) {
                bottomSheetBehavior.state = selectionState
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Every state other than expanded, including dragging, settling and hidden, is switched to
     * expanded.
     */
    private fun toggleBottomSheetState() {
        bottomSheetBehavior.state =
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                BottomSheetBehavior.STATE_COLLAPSED
            } else {
                BottomSheetBehavior.STATE_EXPANDED
            }
    }

    /**
     * Returns true only when a collapse was requested, and false if the sheet was already
     * collapsed.
     */
    fun collapseBottomSheet(): Boolean {
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return true
        }
        return false
    }

    fun setBottomSheetBackgroundColor(color: Int) {
        binding.genericDocumentBottomSheet.backgroundTintList = ColorStateList.valueOf(color)
    }

    fun setBottomSheetPrimaryColor(color: Int) {
        // A negated attribute matches views where enabled is false. ColorStateList takes the first
        // matching entry, and the empty array matches everything else. So a disabled button gets
        // the color at alpha 100 of 255, and an enabled one gets it fully opaque.
        val disabledState = -android.R.attr.state_enabled
        binding.genericDocumentClearButton.setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(disabledState), intArrayOf()),
                intArrayOf(
                    Color.argb(100, Color.red(color), Color.green(color), Color.blue(color)),
                    color
                )
            )
        )
        binding.genericDocumentBottomSheetPeekArrow.imageTintList = ColorStateList.valueOf(color)
        binding.genericDocumentConfidenceView.setTextColor(color)
        // Stored for the adapter and the confidence badge. notifyDataSetChanged rebinds every row
        // so existing rows take the new color.
        configuration.primaryColor = color
        adapter.notifyDataSetChanged()
    }

    /**
     * Holds the texts and colors the view reads at each update. The maps decide which fields show
     * and how document titles read.
     */
    data class Configuration(
        var scanBackSideTitle: String,
        var scanFrontSideTitle: String,
        var startScanningTitle: String,
        var scannedEverythingTitle: String,
        var confidenceValue: String,
        var fieldsCountText: String,
        var imageTitle: String,
        var noDataTitle: String,
        var primaryColor: Int,
        var fieldsCountTextColor: Int,
        var fieldConfidenceHighColor: Int,
        var fieldConfidenceModerateColor: Int,
        var fieldConfidenceLowColor: Int,
        var fieldConfidenceTextColor: Int,
        var tipTextColor: Int,
        var tipBackgroundColor: Int,
        // map of field types to their display properties
        val fieldsDisplayMap: Map<String, FieldProperties>,
        // map of document types to their display properties
        val documentDisplayMap: Map<String, DocumentProperties>
    ) {
        companion object Factory {
            @ColorInt
            private fun resolveColor(context: Context, @AttrRes colorAttr: Int): Int {
                // Reads the theme attribute as a resource id. The TypedArray is recycled in
                // finally, even if reading fails. Each attribute must reference a color resource
                // for getColor to resolve it.
                val styledAttributes = context.obtainStyledAttributes(intArrayOf(colorAttr))
                val resId =
                    try {
                        styledAttributes.getResourceId(0, 0)
                    } finally {
                        styledAttributes.recycle()
                    }
                return ContextCompat.getColor(context, resId)
            }

            /**
             * Texts come from string resources and colors from the current theme. Each
             * Configuration gets its own HashMap copies of the model constant maps.
             */
            fun createDefault(context: Context): Configuration {
                return Configuration(
                    scanBackSideTitle = context.getString(StringIds.scanBackSideTitle),
                    scanFrontSideTitle = context.getString(StringIds.scanFrontSideTitle),
                    startScanningTitle = context.getString(StringIds.startScanningTitle),
                    scannedEverythingTitle = context.getString(StringIds.scannedEverythingTitle),
                    confidenceValue = context.getString(StringIds.confidenceValue),
                    fieldsCountText = context.getString(StringIds.fieldsCountText),
                    imageTitle = context.getString(StringIds.imageTitle),
                    noDataTitle = context.getString(StringIds.noDataTitle),
                    primaryColor = resolveColor(context, AttrIds.primaryColor),
                    fieldsCountTextColor = resolveColor(context, AttrIds.fieldsCountTextColor),
                    fieldConfidenceHighColor = resolveColor(context, AttrIds.fieldConfidenceHighColor),
                    fieldConfidenceModerateColor =
                    resolveColor(context, AttrIds.fieldConfidenceModerateColor),
                    fieldConfidenceLowColor = resolveColor(context, AttrIds.fieldConfidenceLowColor),
                    fieldConfidenceTextColor = resolveColor(context, AttrIds.fieldConfidenceTextColor),
                    tipTextColor = resolveColor(context, AttrIds.tipTextColor),
                    tipBackgroundColor = resolveColor(context, AttrIds.tipBackgroundColor),
                    fieldsDisplayMap = HashMap(ModelConstants.fieldProps),
                    documentDisplayMap = HashMap(ModelConstants.docProps)
                )
            }
        }
    }
}
