/*
 * Provides an in-layout toast: a TextView styled from XML attributes that show() makes visible and
 * then hides after a delay. One hideRunnable is shared by show() and detach. Cancelling it before
 * reposting means repeated calls restart the timer instead of piling up hides. The view starts out
 * GONE.
 */
package io.gallero.sdk.ui.view.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ch.pelsanix.myPelsanix.R

class ToastView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order. The layout must be
     * inflated here, before textView's requireViewById runs, or the lookup would find no child.
     */
    init {
        View.inflate(context, R.layout.toast_view, this)
    }

    private val textView: TextView = requireViewById(R.id.gallero_sdk_view_toast_text)
    private val hideRunnable = Runnable {
        visibility = GONE
    }

    init {
        textView.setBackgroundResource(R.drawable.toast_background)

        // Attributes that are not set fall back to the library color resources. The TypedArray is
        // recycled in finally even if a color lookup throws.
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ToastView)
        try {
            val bgColor: Int = a.getColor(
                R.styleable.ToastView_toastBackgroundColor,
                ContextCompat.getColor(context, R.color.toast_background_color)
            )
            val txtColor: Int = a.getColor(
                R.styleable.ToastView_toastTextColor,
                ContextCompat.getColor(context, R.color.toast_text_color)
            )
            textView.backgroundTintList = ColorStateList.valueOf(bgColor)
            textView.setTextColor(txtColor)

        } finally {
            a.recycle()
        }
        visibility = GONE
    }

    fun show(text: String, duration: Duration) {
        textView.text = text
        visibility = VISIBLE
        // Drops any pending hide so that an earlier, shorter timer cannot close this new message
        // early. For example, a SHORT call followed 3 s later by a LONG one now stays visible for
        // 7 s after the second call.
        removeCallbacks(hideRunnable)
        postDelayed(
            hideRunnable,
            when (duration) {
                Duration.SHORT -> 4000
                Duration.LONG -> 7000
            }
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this, a hide posted before detaching could still be queued against the detached
        // view.
        removeCallbacks(hideRunnable)
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

    fun setToastBackgroundColor(color: Int) {
        textView.backgroundTintList = ColorStateList.valueOf(color)
    }

    enum class Duration {
        SHORT, LONG
    }

    companion object
}
