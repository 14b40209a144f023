/*
 * A ViewPager that, when its height is unconstrained, sizes itself to the primary page. The
 * adapter must be a ValueProvider, and the object from provide() is matched to a child through
 * isViewFromObject. If provide() returns null, the first child is used; if no child matches the
 * object, no height is forced. Other children are then re-measured at their natural height.
 */
package ch.pelsanix.mobile.myhelsana.main.shared

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.PagerAdapter

class WrapContentViewPager(context: Context, attrs: AttributeSet?) : TouchEventViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newHeightMeasureSpec = heightMeasureSpec
        val mode = MeasureSpec.getMode(heightMeasureSpec)

        var firstChild: View? = null
        (adapter as? ValueProvider)?.let { valueProvider ->
            val primaryViewProvider = valueProvider.provide()
            if (primaryViewProvider != null) {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    // If several children match, the last one found is used.
                    if (adapter!!.isViewFromObject(child, primaryViewProvider)) {
                        firstChild = child
                    }
                }
            } else if (childCount > 0) {
                firstChild = getChildAt(0)
            }
        }

        // Only an UNSPECIFIED height is replaced, for example a child measuring 240 px turns the
        // spec into EXACTLY 240; EXACTLY and AT_MOST specs pass through unchanged.
        if (mode == MeasureSpec.UNSPECIFIED) {
            firstChild?.also { child ->
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(child.measuredHeight, MeasureSpec.EXACTLY)
            }
        }

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)

        // Runs after super, so every page except the chosen one is measured again at its own
        // natural height.
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view != firstChild) {
                view.measure(
                        widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
            }
        }
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        // This check keeps onMeasure's ValueProvider cast from failing silently; a null adapter
        // also throws here.
        if (adapter !is ValueProvider) {
            throw IllegalArgumentException("Adapter must implement PrimaryItemHolder")
        }

        super.setAdapter(adapter)
    }
}
