package ch.pelsanix.mobile.myhelsana.main.shared

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The app's view pager (insurance card sides, scanned pages); WrapContentViewPager builds on it.
 */
open class TouchEventViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
