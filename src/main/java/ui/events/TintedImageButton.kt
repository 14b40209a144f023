/*
 * Image button that tints its drawable with the tint styleable attribute, resolved against the
 * current drawable state. A non-stateful color is applied once, when attributes are read. A
 * stateful one is re-resolved on every drawable state change. setColorFilter replaces the color
 * and applies it immediately.
 */
package ui.events

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import ch.pelsanix.myPelsanix.R

open class TintedImageButton : AppCompatImageButton {

    private var tintColor: ColorStateList? = null

    /**
     * Only the XML-inflation constructor exists, so the view is created from layouts that supply
     * attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(context, attrs, 0)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet, defStyle: Int) {
        context.obtainStyledAttributes(
            attrs, R.styleable.TintedImageButton, defStyle, 0
        ).run {
            try {
                tintColor = getColorStateList(R.styleable.TintedImageButton_tint)
                // Stateful lists are skipped here because drawableStateChanged applies them
                // whenever the state changes.
                if (tintColor != null && !tintColor!!.isStateful) {
                    applyTint()
                }
            } finally {
                // Recycling in finally returns the TypedArray even if reading the color throws.
                recycle()
            }
        }
    }

    private fun applyTint() {
        tintColor?.let { tintColor ->
            setColorFilter(tintColor.getColorForState(drawableState, 0))
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        tintColor?.let {
            if (it.isStateful) applyTint()
        }
    }

    fun setColorFilter(tint: ColorStateList?) {
        tintColor = tint
        applyTint()
    }
}
