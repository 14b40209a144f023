/*
 * Radio button with the default radioButtonStyle whose paint also turns on subpixel glyph
 * positioning and linear text scaling.
 */
package ch.pelsanix.mobile.myhelsana.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import ch.pelsanix.myPelsanix.R

class FontRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.radioButtonStyle)
  : AppCompatRadioButton(context, attrs, defStyleAttr) {
  init {
    paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG or Paint.LINEAR_TEXT_FLAG
  }
}
