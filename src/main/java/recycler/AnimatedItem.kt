package recycler

import android.view.animation.Animation

/**
 * Provides an animation for an model/item of the ModelAdapter
 */
interface AnimatedItem {

    /**
     * Replaces the generic list item animation for this item.
     */
    val animation: Animation?
}
