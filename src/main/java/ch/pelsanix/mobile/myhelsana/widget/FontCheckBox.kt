/*
 * Check box with the default checkboxStyle whose paint also turns on subpixel glyph positioning
 * and linear text scaling.
 */
package ch.pelsanix.mobile.myhelsana.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import ch.pelsanix.myPelsanix.R

class FontCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.checkboxStyle) : AppCompatCheckBox(context, attrs, defStyleAttr) {
  init {
    paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG or Paint.LINEAR_TEXT_FLAG
  }
}
