/*
 * Finishes appearance and disappearance at once, so items that are added or removed get no
 * animation while the others keep the default behavior.
 */
package recycler

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Implementation of ItemAnimator that skips the appearance and disappearance animations.
 */
class ModelItemAnimator : DefaultItemAnimator() {

    override fun animateAppearance(viewHolder: RecyclerView.ViewHolder, preLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo?, postLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo): Boolean {
        // Reporting the finish right away lets RecyclerView release the holder, and returning
        // false says that no runPendingAnimations pass is needed.
        dispatchAnimationFinished(viewHolder)
        return false
    }

    override fun animateDisappearance(viewHolder: RecyclerView.ViewHolder, preLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo, postLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo?): Boolean {
        dispatchAnimationFinished(viewHolder)
        return false
    }
}
