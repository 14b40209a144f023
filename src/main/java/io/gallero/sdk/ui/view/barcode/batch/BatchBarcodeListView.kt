/*
 * Shows the batch scanner's found barcodes as a list inside a bottom sheet, with a count label and
 * Clear and Submit buttons. Every user action goes to a BatchBarcodeListActions view model passed
 * in through bindViewModel, which also starts collecting its items flow. Each emitted list is
 * reversed, kept in items and submitted to the ListAdapter, and an observer on that adapter
 * scrolls back to the top when rows are inserted. Swiping a row left asks the view model to remove
 * that barcode, and opening or closing the sheet pauses or resumes processing. The color and text
 * setters push styling into the views and the adapter, which applies its colors when it creates
 * row holders.
 */
package io.gallero.sdk.ui.view.barcode.batch

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.barcode.BarcodeResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.ScanbotSdkBarcodeItemVerticalBinding
import databinding.ScanbotSdkBatchBarcodeListBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ch.pelsanix.myPelsanix.R

internal class BatchBarcodeListView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    internal var listBinding: ScanbotSdkBatchBarcodeListBinding
    private val adapter = BarcodeListAdapter(context)
    private var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Same reversed list last submitted to the adapter. Swipe positions index into it, so it must
     * be replaced together with each submitList call.
     */
    private var items: List<BarcodeResult> = listOf()
    /**
     * When set, it is used as a format string for the count label with the item count as its only
     * argument, e.g. "%d codes" with 3 items gives "3 codes". When it is null, the plural resource
     * is used.
     */
    internal var itemsCountTextPlaceholder: String? = null
    /**
     * Set only by bindViewModel. The button, swipe and bottom sheet listeners all read it, so any
     * of them firing before binding throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: BatchBarcodeListActions

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToParent true, so the inflated layout becomes this FrameLayout's
        // child.
        listBinding = ScanbotSdkBatchBarcodeListBinding.inflate(inflater, this, true)

        listBinding.batchBarcodeClearButton.setOnClickListener { viewModel.clearItems() }
        listBinding.batchBarcodeSubmitButton.setOnClickListener { viewModel.submitButtonClick() }

        val recyclerView = listBinding.batchBarcodeVerticalRecyclerView
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@BatchBarcodeListView.adapter
            // Swipe handling for list items
            ItemTouchHelper(object :
                ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
                // Drag flags are 0, so only left swipes are handled and moves are always refused.
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder,
                ): Boolean =
                    false

                // layoutPosition indexes into items, which holds the rows in the order shown. The
                // row is not removed here; it goes away with the next list the view model emits.
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    viewModel.removeBarcode(items[viewHolder.layoutPosition])
                }

                // These overrides pass swipeableView to the default UI util instead of the whole
                // item view, so only that inner view is selected, translated by dX and reset. The
                // casts hold because the adapter only creates BarcodeViewHolder, which is a
                // BaseViewHolder.
                override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                    viewHolder?.let {
                        ItemTouchHelper.Callback.getDefaultUIUtil().onSelected((it as BaseViewHolder).swipeableView)
                    }
                }

                override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                    ItemTouchHelper.Callback.getDefaultUIUtil().clearView((viewHolder as BaseViewHolder).swipeableView)
                }

                override fun onChildDraw(
                    canvas: Canvas,
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    dX: Float,
                    dY: Float,
                    actionState: Int,
                    isCurrentlyActive: Boolean,
                ) {
                    ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(
                        canvas,
                        recyclerView,
                        (viewHolder as BaseViewHolder).swipeableView,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                }

                override fun onChildDrawOver(
                    canvas: Canvas,
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    dX: Float,
                    dY: Float,
                    actionState: Int,
                    isCurrentlyActive: Boolean,
                ) {
                    ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(
                        canvas,
                        recyclerView,
                        (viewHolder as BaseViewHolder).swipeableView,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                }
            }).attachToRecyclerView(this)
            // Any insertion, such as a new barcode that the reversal places first, scrolls the
            // list back to position 0 so the newest entry is visible.
            this@BatchBarcodeListView.adapter.registerAdapterDataObserver(ScrollToTopObserver(this))
        }

        val bottomSheet = listBinding.batchBarcodeBottomSheet
        // Relies on the layout giving the sheet CoordinatorLayout params with a
        // BottomSheetBehavior. Any other params or behavior make this cast throw during
        // construction.
        bottomSheetBehavior =
            (bottomSheet.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<View>

        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // noop
            }

            // Expanding the sheet pauses processing, and collapsing or hiding it resumes
            // processing. Dragging, settling and half-expanded states leave processing as it is.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> viewModel.pauseProcessing()
                    BottomSheetBehavior.STATE_COLLAPSED,
                    BottomSheetBehavior.STATE_HIDDEN -> viewModel.resumeProcessing()
                }
            }
        })
    }

    /**
     * Stores the view model before starting observation, so the collector and all listeners find
     * it set.
     */
    fun bindViewModel(viewModel: BatchBarcodeListActions) {
        this.viewModel = viewModel
        observeItems()
    }

    /**
     * Returns true when it asked the sheet to collapse and false when the sheet was already
     * collapsed, so the caller can tell whether anything changed.
     */
    fun collapseBottomSheet(): Boolean {
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            return true
        } else {
            return false
        }
    }

    /**
     * Collection runs in the lifecycle scope of the view tree's owner, so it ends with that
     * lifecycle. If no owner is found, for example before the view is attached, nothing is
     * collected and the list stays empty. Each call launches another collector.
     */
    fun observeItems() {
        findViewTreeLifecycleOwner()?.lifecycleScope?.let {
            viewModel.items.onEach {
                // Reversed so the newest barcode is at position 0, e.g. [A, B, C] from the view
                // model is shown as C, B, A.
                items = it.reversed().toList()
                adapter.submitList(items)
                // An empty list shows the empty view and disables both buttons, so there is
                // nothing to clear or submit.
                if (it.isEmpty()) {
                    listBinding.batchBarcodeVerticalEmptyView.visibility = View.VISIBLE
                    listBinding.batchBarcodeSubmitButton.isEnabled = false
                    listBinding.batchBarcodeClearButton.isEnabled = false
                } else {
                    listBinding.batchBarcodeVerticalEmptyView.visibility = View.GONE
                    listBinding.batchBarcodeSubmitButton.isEnabled = true
                    listBinding.batchBarcodeClearButton.isEnabled = true
                }
                // items.size is passed twice, once to pick the plural form and once as the format
                // argument.
                listBinding.batchBarcodeCodesCount.text = itemsCountTextPlaceholder?.format(items.size)
                    ?: context.resources.getQuantityString(
                        R.plurals.barcode_items_count,
                        items.size,
                        items.size
                    )
            }.launchIn(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setBottomSheetBackgroundColor(color: Int) {
        val bottomSheet = listBinding.batchBarcodeBottomSheet
        bottomSheet.backgroundTintList = ColorStateList.valueOf(color)
        adapter.setBackgroundColor(color)
    }

    fun setBottomSheetPrimaryColor(color: Int) {
        // In the disabled state the text uses the primary color at alpha 100 of 255, e.g.
        // 0xFF2196F3 becomes 0x642196F3. In the enabled state it uses the color unchanged.
        listBinding.batchBarcodeClearButton.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(),
                ),
                intArrayOf(
                    Color.argb(100, Color.red(color), Color.green(color), Color.blue(color)),
                    color,
                )
            )
        )
        listBinding.batchBarcodeBottomSheetPeekArrow.imageTintList = ColorStateList.valueOf(color)
        listBinding.batchBarcodeVerticalEmptyView.setTextColor(color)
        adapter.setPrimaryColor(color)
        // Rebinds all rows. The adapter's colors themselves are applied in onCreateViewHolder, not
        // during binding.
        adapter.notifyDataSetChanged()
    }

    fun setItemsCountTextColor(color: Int) {
        listBinding.batchBarcodeCodesCount.setTextColor(color)
    }

    fun setItemsCountTextPlaceholder(placeholder: String) {
        itemsCountTextPlaceholder = placeholder
    }

    fun setItemsLoadingText(text: String) {
        adapter.setLoadingText(text)
    }

    /**
     * Rows are matched by barcode text and format, and they are redrawn when formattedData also
     * changes. A barcode whose formatted data arrives later therefore updates in place instead of
     * being removed and reinserted.
     */
    private class DiffCallback : DiffUtil.ItemCallback<BarcodeResult>() {
        override fun areItemsTheSame(oldItem: BarcodeResult, newItem: BarcodeResult): Boolean {
            return oldItem.text == newItem.text &&
                    oldItem.barcodeFormat == newItem.barcodeFormat

        }

        override fun areContentsTheSame(oldItem: BarcodeResult, newItem: BarcodeResult): Boolean {
            return oldItem.text == newItem.text &&
                    oldItem.barcodeFormat == newItem.barcodeFormat &&
                    oldItem.formattedData == newItem.formattedData
        }
    }

    /**
     * Scrolls only on insertion; removals and content changes leave the scroll position alone.
     */
    internal class ScrollToTopObserver(private val recyclerView: RecyclerView) :
        RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)

            recyclerView.scrollToPosition(0)
        }
    }

    class BarcodeListAdapter(private val context: Context) :
        ListAdapter<BarcodeResult, BarcodeViewHolder>(DiffCallback()) {

        /**
         * Both colors stay null until set, and a null color leaves the item layout's own styling
         * on new holders.
         */
        private var primaryColor: Int? = null
        private var backgroundColor: Int? = null
        /**
         * Shown as the subtitle while a barcode has no formattedData yet.
         */
        private var loadingText = context.getString(R.string.batch_barcode_item_fetching)

        override fun onBindViewHolder(holder: BarcodeViewHolder, position: Int) {
            val item = getItem(position)
            holder.binding.image.setImageBitmap(item.image)
            // With formattedData, the spinner is hidden (INVISIBLE keeps its space) and the
            // formatted title and subtitle are shown. Without it, the raw barcode text, the
            // loading text and a visible spinner are shown.
            item.formattedData?.let {
                holder.binding.progress.visibility = View.INVISIBLE
                holder.binding.title.text = it.title
                holder.binding.subtitle.text = it.subtitle
            } ?: run {
                holder.binding.progress.visibility = View.VISIBLE
                holder.binding.title.text = item.text
                holder.binding.subtitle.text = loadingText
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarcodeViewHolder {
            val inflater = LayoutInflater.from(context)
            val view = ScanbotSdkBarcodeItemVerticalBinding.inflate(inflater, parent, false)
            return BarcodeViewHolder(view).apply {
                primaryColor?.let {
                    binding.title.setTextColor(it)
                    binding.subtitle.setTextColor(it)
                    binding.progress.indeterminateTintList = ColorStateList.valueOf(it)
                    // The image background uses the primary color at alpha 100, the same dimming
                    // as the disabled Clear button text.
                    binding.image.backgroundTintList = ColorStateList.valueOf(
                        Color.argb(100, Color.red(it), Color.green(it), Color.blue(it))
                    )
                }
                backgroundColor?.let {
                    swipeableView.backgroundTintList = ColorStateList.valueOf(it)
                }
            }
        }

        fun setPrimaryColor(color: Int?) {
            this.primaryColor = color
        }

        fun setBackgroundColor(color: Int?) {
            this.backgroundColor = color
        }

        fun setLoadingText(text: String) {
            this.loadingText = text
        }
    }

    class BarcodeViewHolder(
        val binding: ScanbotSdkBarcodeItemVerticalBinding,
    ) : BaseViewHolder(binding)

    open class BaseViewHolder(viewBinding: ScanbotSdkBarcodeItemVerticalBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * The inner view that swipe gestures move and draw, while the item root stays in place.
         */
        val swipeableView: View = viewBinding.batchBarcodeSwipeable
    }

    companion object {
    }
}
