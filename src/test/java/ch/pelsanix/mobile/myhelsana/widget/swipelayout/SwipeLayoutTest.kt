package ch.pelsanix.mobile.myhelsana.widget.swipelayout

import android.view.LayoutInflater
import android.view.View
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
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        row.layout(0, 0, 480, row.measuredHeight)
        val clicks = mutableListOf<Pair<Boolean, Int>>()
        row.setOnSwipeItemClickListener(object : SwipeLayout.OnSwipeItemClickListener {
            override fun onSwipeItemClick(isLeft: Boolean, id: Int) {
                clicks.add(isLeft to id)
            }
        })
        val content = row.getChildAt(row.childCount - 1)
        val markRead = row.getChildAt(0)
        val reply = row.getChildAt(1)

        row.setSwipeState(SwipeLayout.STATE_RIGHT_OPEN, false)
        assertEquals(-(markRead.measuredWidth + reply.measuredWidth).toFloat(), content.translationX)

        row.setSwipeEnabled(false, 1, false)
        markRead.performClick()
        reply.performClick()
        assertEquals(listOf(false to 0), clicks)

        row.setSwipeState(SwipeLayout.STATE_CLOSED, false)
        assertEquals(0f, content.translationX)
    }
}
