/*
 * Checks the bindModels extension on RecyclerView. The first vertical call installs a ModelAdapter
 * with a vertical LinearLayoutManager, and later calls on the same view update that adapter. A
 * horizontal call installs an OverviewAdapter, a horizontal manager and one item decoration. The
 * view-type provider maps every model to spinner_item.
 */
package ch.pelsanix.mobile.myhelsana.binding

import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.pelsanix.mobile.myhelsana.main.overview.view.OverviewAdapter
import ch.pelsanix.myPelsanix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import recycler.ModelAdapter
import recycler.createViewTypeProvider

@RunWith(RobolectricTestRunner::class)
class RecyclerViewBindingsTest {
    /**
     * A bare ComponentActivity is enough as the context for the RecyclerViews.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * The lambda ignores the model, so every item gets the spinner_item layout.
     */
    private val layouts = createViewTypeProvider { R.layout.spinner_item }

    @Test
    fun modelsFillOneAdapterThatLaterListsUpdate() {
        val list = RecyclerView(activity)
        list.bindModels(listOf("a", "b"), layouts, RecyclerViewType.VERTICAL)
        val adapter = list.adapter as ModelAdapter
        assertEquals(2, adapter.itemCount)
        assertEquals(RecyclerView.VERTICAL, (list.layoutManager as LinearLayoutManager).orientation)

        // Binding null must keep the adapter in place; the next list then updates it from 2 to 3
        // items.
        list.bindModels(null, layouts, RecyclerViewType.VERTICAL)
        list.bindModels(listOf("a", "b", "c"), layouts, RecyclerViewType.VERTICAL)
        assertSame(adapter, list.adapter)
        assertEquals(3, adapter.itemCount)
        // The view type is the layout id itself.
        assertEquals(R.layout.spinner_item, adapter.getItemViewType(2))

        val cards = RecyclerView(activity)
        cards.bindModels(listOf("x"), layouts, RecyclerViewType.HORIZONTAL)
        assertTrue(cards.adapter is OverviewAdapter)
        assertEquals(RecyclerView.HORIZONTAL, (cards.layoutManager as LinearLayoutManager).orientation)
        assertEquals(1, cards.itemDecorationCount)
    }
}
