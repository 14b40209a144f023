/*
 * Inflates a conversation row and attaches it to a Robolectric activity so it is measured. The
 * test then drives SwipeLayout's swipe state and enable calls, checking the content child's
 * translationX and which item clicks reach the listener.
 */
package ch.pelsanix.mobile.myhelsana.widget.swipelayout

import android.view.LayoutInflater
import android.app.Activity
import android.view.ViewGroup
import ch.pelsanix.mobile.myhelsana.main.idle
import org.robolectric.Robolectric
import ch.pelsanix.mobile.myhelsana.main.tap
import ch.pelsanix.myPelsanix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A conversation row: its swiped-open items report side and number; a disabled item reports nothing. */
@RunWith(RobolectricTestRunner::class)
class SwipeLayoutTest {

    @Test
    fun itemsReportTheirSideAndNumberUnlessDisabled() {
        val row = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.item_conversation, null) as SwipeLayout
        // Attaching the row to an activity window with match-parent width puts it through measure
        // and layout, which the width assertion below needs.
        Robolectric.setupActivity(Activity::class.java).setContentView(row, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        idle()
        val clicks = mutableListOf<Pair<Boolean, Int>>()
        row.setOnSwipeItemClickListener(object : SwipeLayout.OnSwipeItemClickListener {
            override fun onSwipeItemClick(isLeft: Boolean, id: Int) {
                clicks.add(isLeft to id)
            }
        })
        // The content view is the last child, and the swipe items come before it; the first two
        // stand in here as markRead and reply.
        val content = row.getChildAt(row.childCount - 1)
        val markRead = row.getChildAt(0)
        val reply = row.getChildAt(1)

        row.setSwipeState(SwipeLayout.STATE_RIGHT_OPEN, false)
        // Right-open slides the content left by the combined width of both items; for example,
        // widths of 80 and 60 give a translationX of -140.
        assertEquals(-(markRead.measuredWidth + reply.measuredWidth).toFloat(), content.translationX)

        // Disables item 1, so of the two taps only index 0 is reported, with isLeft false.
        row.setSwipeEnabled(false, 1, false)
        idle()
        tap(markRead)
        tap(reply)
        assertEquals(listOf(false to 0), clicks)

        row.setSwipeState(SwipeLayout.STATE_CLOSED, false)
        assertEquals(0f, content.translationX)
    }
}
