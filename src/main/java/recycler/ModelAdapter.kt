package recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ch.pelsanix.mobile.myhelsana.main.shared.ResultListener
import ch.pelsanix.mobile.myhelsana.widget.swipelayout.SwipeLayout

/**
 * A generic RecyclerView.Adapter implementation that uses the BindingViewHolder to show any Model.
 * It uses the layoutProvider to decide which layout should be shown for a model. The View and its
 * ViewDataBinding need a 'model' variable. See [BindingViewHolder] about the binding.
 */
open class ModelAdapter(models: List<Any>,
                        private val layoutProvider: (model: Any) -> Int,
                        private val lifecycleOwner: LifecycleOwner)
    : RecyclerView.Adapter<BindingViewHolder>() {

    /**
     * A copy of the models last handed in, so a list its owner changes in place and hands in again
     * still diffs against what is drawn.
     */
    protected open var items = models.toList()

    private fun bindSwipeListener(holder: BindingViewHolder) {
        val swipeLayout = holder.itemView as SwipeLayout
        swipeLayout.setOnSwipeItemClickListener(object : SwipeLayout.OnSwipeItemClickListener {
            override fun onSwipeItemClick(isLeft: Boolean, id: Int) {
                // Models that are not a ResultListener ignore the swipe click.
                val model: ResultListener = items.getOrNull(holder.adapterPosition) as? ResultListener ?: return
                model.onResult(isLeft, id)
                swipeLayout.setSwipeState(2, true)
            }
        })
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(items[position], object : UpdateNotifier {
            override fun notifyUpdate() {
                // The holder is captured instead of the position passed to onBindViewHolder.
                notifyItemChanged(holder.adapterPosition)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding: ViewDataBinding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.context), viewType, parent, false)

        val holder = BindingViewHolder(binding)

        // The listener is attached once per holder at creation, not on every bind.
        if (holder.itemView is SwipeLayout) {
            bindSwipeListener(holder)
        }

        // Lets LiveData in the layout observe with this lifecycle.
        binding.lifecycleOwner = lifecycleOwner
        return holder
    }

    fun submitModels(newModels: List<Any>) {
        // The diff compares against the current items, so they must be replaced only after the
        // updates are dispatched.
        val diff = DiffUtil.calculateDiff(ModelDiffCallback(items, newModels))
        diff.dispatchUpdatesTo(this)
        items = newModels.toList()
    }

    override fun getItemCount() = items.size

    /**
     * The layout id returned here is inflated directly in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = layoutProvider(items[position])
}
