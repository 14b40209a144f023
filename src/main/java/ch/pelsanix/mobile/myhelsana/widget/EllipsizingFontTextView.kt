/*
 * Shortens text that runs past maxLines while drawing. The text is cut where the last allowed line
 * ends and its tail replaced with "...", and the full text is kept. When the width changes,
 * onSizeChanged restores the full text so that the next draw can cut it again for the new width.
 */
package ch.pelsanix.mobile.myhelsana.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class EllipsizingFontTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
  private val ellipsisBuilder = SpannableStringBuilder()
  private var fullText: CharSequence? = null
  private var cutText: CharSequence? = null

  init {
    paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG or Paint.LINEAR_TEXT_FLAG
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    val original = fullText
    // The identity check restores only the view's own cut text, so text set from outside since the
    // cut is left alone.
    if (original != null && w != oldw && text === cutText) {
      setText(original)
    }
  }

  override fun onDraw(canvas: Canvas) {
    // Cuts the text at the end of the last allowed line and appends an ellipsis
    if (layout.lineCount >= maxLines) {
      val end = text
      val lineEnd: Int = layout.getLineVisibleEnd(maxLines - 1)
      // Example: a visible end at 40 in a 60-character text gives the first 37 characters plus
      // "...", 40 in all. The lineEnd >= 3 check keeps the cut index from going negative.
      if (lineEnd >= 3 && end.length > lineEnd) {
        ellipsisBuilder.clear()
        ellipsisBuilder.append(end.subSequence(0, lineEnd - 3)).append("...")
        fullText = end
        setText(ellipsisBuilder)
        cutText = text
      }
    }
    super.onDraw(canvas)
  }
}
