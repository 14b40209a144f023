/*
 * Pages between two views already present in the container, front at position 0 and back at 1,
 * instead of inflating page views. provide always returns null.
 */
package ch.pelsanix.mobile.myhelsana.main.card.view

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import ch.pelsanix.mobile.myhelsana.main.shared.ValueProvider
import ch.pelsanix.myPelsanix.R

class InsuranceCardPagerAdapter : PagerAdapter(), ValueProvider {

    override fun getCount(): Int {
        return 2
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Holds because instantiateItem returns the page view itself as its key.
        return view === obj as View
    }

    /**
     * requireViewById throws if the container lacks the id, and any position other than 0 or 1
     * throws too.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any = container.requireViewById<View>(
        when (position) {
            0 -> R.id.cardFront
            1 -> R.id.cardBack
            else -> throw RuntimeException("Invalid position $position")
        }
    )

    override fun provide(): Any? {
        return null
    }

}
