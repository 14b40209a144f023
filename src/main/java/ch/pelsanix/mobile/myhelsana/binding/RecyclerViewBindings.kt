/*
 * Binding adapters that feed a list of models into a RecyclerView. The first binding with a
 * non-null list sets up the item animator, layout manager, decorations and adapter for the chosen
 * orientation. Later bindings find a ModelAdapter already attached and only submit the new list. A
 * null list is ignored. bindModelsWithLayoutRes wraps a single layout resource as the view type
 * provider.
 */
@file:JvmName("RecyclerViewBindings")

package ch.pelsanix.mobile.myhelsana.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.pelsanix.mobile.myhelsana.main.overview.view.OverviewAdapter
import ch.pelsanix.mobile.myhelsana.util.BoundedSnapHelper
import ch.pelsanix.mobile.myhelsana.util.findLifecycleOwner
import ch.pelsanix.myPelsanix.R
import recycler.ModelAdapter
import recycler.ModelItemAnimator
import recycler.ViewTypeProvider
import recycler.createViewTypeProvider
import ui.widgets.HorizontalSpaceItemDecoration

/**
 * The provider lambda returns itemLayout whatever it is asked, so every item uses the same layout.
 */
@BindingAdapter(value = ["bindModelsWithLayoutRes", "itemLayout", "recyclerViewType"])
fun RecyclerView.bindModelsWithLayoutRes(
    nullableModels: List<Any>?,
    itemLayout: Int,
    recyclerViewType: RecyclerViewType
) = bindModels(nullableModels, createViewTypeProvider { itemLayout }, recyclerViewType)

/**
 * With requireAll false, a layout may set only some of the three attributes.
 */
@BindingAdapter(
    value = ["bindModels", "layoutProvider", "recyclerViewType"],
    requireAll = false
)
fun RecyclerView.bindModels(
    nullableModels: List<Any>?,
    layoutProvider: ViewTypeProvider,
    recyclerViewType: RecyclerViewType
) = nullableModels?.let { models ->
    (adapter as? ModelAdapter)?.submitModels(models) ?: run {
        // This setup runs when the safe cast above yields null, for example on the first binding
        // before any adapter exists.
        itemAnimator = ModelItemAnimator()
        when (recyclerViewType) {
            RecyclerViewType.HORIZONTAL -> {
                // getDimension returns pixels as a float, and toInt truncates them for the spacing
                // decoration.
                addItemDecoration(HorizontalSpaceItemDecoration(resources.getDimension(R.dimen.spacing_16).toInt()))
                BoundedSnapHelper().attachToRecyclerView(this)
                layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                // The lifecycle owner is looked up from the view itself, and the same is done for
                // the vertical adapter.
                adapter = OverviewAdapter(
                    models,
                    layoutProvider = layoutProvider::getViewType,
                    lifecycleOwner = findLifecycleOwner()
                )
            }
            RecyclerViewType.VERTICAL -> {
                layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )
                adapter = ModelAdapter(
                    models,
                    layoutProvider = layoutProvider::getViewType,
                    lifecycleOwner = findLifecycleOwner()
                )
            }
        }
        // PREVENT_WHEN_EMPTY makes RecyclerView hold back restoring the saved scroll state until
        // the newly set adapter has items.
        adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }
}

fun RecyclerView.addSpacingDecoration(spacing: Int) {
    addItemDecoration(DividerItemDecoration(context, spacing))
}
