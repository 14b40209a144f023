/*
 * When the adapter holds exactly one item, stretches that item's view to MATCH_PARENT width before
 * the base ModelAdapter binds it; with two or more items the layout's own width is kept.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.view

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import recycler.BindingViewHolder
import recycler.ModelAdapter

class OverviewAdapter(models: List<Any>, layoutProvider: (Any) -> Int, lifecycleOwner: LifecycleOwner) :
    ModelAdapter(models, layoutProvider, lifecycleOwner) {
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        if (itemCount == 1) {
            val layoutParams = holder.itemView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.itemView.layoutParams = layoutParams
        }
        super.onBindViewHolder(holder, position)
    }
}
