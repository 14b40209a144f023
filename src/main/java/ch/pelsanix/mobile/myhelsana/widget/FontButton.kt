/*
 * Button with the default buttonStyle whose paint also turns on subpixel glyph positioning and
 * linear text scaling.
 */
package ch.pelsanix.mobile.myhelsana.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import ch.pelsanix.myPelsanix.R

class FontButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.buttonStyle) : AppCompatButton(context, attrs, defStyleAttr) {
  init {
    paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG or Paint.LINEAR_TEXT_FLAG
  }
}
