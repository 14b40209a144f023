/*
 * An image button with a checked flag that shows up as state_checked in its drawable state. The
 * flag survives view state save and restore through CheckedSavedState, which writes it as one byte
 * after the parent's state. Unlike the frame layout, it never touches other views.
 */
package io.gallero.sdk.ui.utils

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.Checkable
import ui.events.TintedImageButton

class CheckableImageButton(context: Context, attrs: AttributeSet) : TintedImageButton(context, attrs), Checkable {
    private var checked = false

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
        fun mergeStates(baseStates: IntArray, additionalStates: IntArray): IntArray {
            return mergeDrawableStates(baseStates, additionalStates)
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Same in-place merge as above: one slot is reserved, and mergeDrawableStates fills it
        // with state_checked.
        val drawableState = if (checked) {
            val drawableState = super.onCreateDrawableState(extraSpace + 1)
            mergeStates(drawableState, CHECKED_STATE_SET)
            drawableState
        } else {
            super.onCreateDrawableState(extraSpace)
        }
        return drawableState
    }

    override fun onRestoreInstanceState(parcelable: Parcelable) {
        // A state this class did not save goes straight to the parent. Otherwise the parent gets
        // back its own nested state first, and then the flag is set again through setChecked so
        // the drawables refresh.
        if (parcelable !is CheckedSavedState) {
            super.onRestoreInstanceState(parcelable)
        } else {
            val ss = parcelable as CheckedSavedState
            super.onRestoreInstanceState(parcelable.getSuperState())
            isChecked = ss.isChecked
        }
    }

    /**
     * Always wraps the parent's state, even when that state is null, so the flag is saved every
     * time.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val ss = CheckedSavedState(superState)
        ss.isChecked = isChecked
        return ss
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        destroyDrawingCache()
        refreshDrawableState()
        invalidate()
    }

    override fun toggle() {
        isChecked = !checked
    }

    internal class CheckedSavedState : BaseSavedState {
        var isChecked = false

        constructor(superState: Parcelable?) : super(superState)

        private constructor(parcel: Parcel) : super(parcel) {
            // Fields must be read in the order writeToParcel wrote them: the parent's fields, then
            // this byte. Any value other than 1 reads as unchecked.
            isChecked = parcel.readByte().toInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeByte((if (isChecked) 1 else 0).toByte())
        }

        /**
         * The platform looks this object up as the static CREATOR when it unparcels the saved
         * state.
         */
        companion object CREATOR : Parcelable.Creator<CheckedSavedState> {
            override fun createFromParcel(parcel: Parcel): CheckedSavedState {
                return CheckedSavedState(parcel)
            }

            override fun newArray(size: Int): Array<CheckedSavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
