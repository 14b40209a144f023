package recycler

import android.view.animation.AnimationUtils
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ch.pelsanix.myPelsanix.R

/**
 * A simple ViewHolder that contains a generic DataBinding object.
 * The [bind] method sets the 'model' and the 'updateNotifier'
 * variables and executes the DataBinding.
 *
 * @param binding A DataBinding object with a 'model' and 'updateNotifier' variable.
 */
class BindingViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both branches set an animation, so a recycled view never keeps the previous model's
     * animation.
     */
    fun bind(model: Any, updateNotifier: UpdateNotifier) {
        if (model is AnimatedItem) {
            // item specific animation
            itemView.animation = model.animation
        } else {
            // generic animation
            itemView.animation =
                    AnimationUtils.loadAnimation(itemView.context, R.anim.recyclerview_item_animator)
        }

        // data binding variable ids
        if (!binding.setVariable(17, model)) {
            // A layout without the model variable fails fast here instead of showing an unbound
            // view.
            throw Exception("Binding does not contain a variable named model")
        }
        // The result is not checked, so layouts may leave out updateNotifier.
        binding.setVariable(26, updateNotifier)
        binding.executePendingBindings()
    }
}
