/*
 * Switches a container between its content, a progress indicator and an error panel, driven by
 * setState. Construction reads the styled attributes once: an error text override, the visibility
 * applied to the other children while loading or failing, and a margin for the status frame.
 * setChildrenVisibility sets that visibility on every child except the status frame and the
 * placeholder, but only when the configured visibility is not VISIBLE.
 */
package app.loadingstate

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.log.AppLog
import ch.pelsanix.myPelsanix.R

internal class LoadingStatusController(context: Context, attrs: AttributeSet?, private val view: ViewGroup, private val loadingStatusFrame: View, private val progressBar: View, private val errorLayout: View, private val errorMessageTextView: TextView?, private val errorIcon: ImageView?) {

	private val errorText: String?
	private var visibilityValue: Int
	private val hasLoadingStatus: Boolean
	private var state: LoadingState = LoadingState.Loading

	init {
		val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.loadingStatusLayout, 0, 0)
		errorText = ta.getString(1)
		visibilityValue = toVisibility(ta.getInt(0, 0))
		// Example: an attribute value of 2 gives GONE, so children are hidden during Loading and
		// Error and restored on Hidden. A value of 0 gives VISIBLE, and children are never
		// touched.
		this.hasLoadingStatus = visibilityValue != View.VISIBLE
		// set margin
		val margin: Int = ta.getDimensionPixelOffset(2, 0)
		applyFrameMargin(loadingStatusFrame, margin)

		// The array is recycled only after all three reads, since it cannot be used afterwards.
		ta.recycle()
	}

	private fun applyFrameMargin(view: View, margin: Int) {
		// The status frame must already have FrameLayout.LayoutParams; any other type makes this
		// cast throw ClassCastException during construction.
		val layoutParams: FrameLayout.LayoutParams = view.layoutParams as FrameLayout.LayoutParams
		layoutParams.setMargins(margin, margin, margin, margin)
		view.layoutParams = layoutParams
	}

	private fun setChildrenVisibility(visibility: Int) {
		if (!hasLoadingStatus) return

		for (i in 0 until view.childCount) {
			val child: View = view.getChildAt(i)
			// skip loading bubble
			if (child === loadingStatusFrame || child.id == R.id.placeHolder) {
				continue
			}
			child.visibility = visibility
		}
	}

	// maps the attribute value (0, 1, 2) to a view visibility
	private fun toVisibility(value: Int): Int {
		return when (value) {
			0 -> View.VISIBLE
			1 -> View.INVISIBLE
			2 -> View.GONE
			else -> throw RuntimeException("Invalid visibility value: $value")
		}
	}

	fun setState(value: LoadingState) {
		AppLog.log("state: $value")
		state = value

		if (value == LoadingState.Loading) {
			// Moving the frame to the front keeps it drawn above the content children, which may
			// stay visible.
			loadingStatusFrame.bringToFront()
			loadingStatusFrame.visibility = View.VISIBLE
			progressBar.visibility = View.VISIBLE
			errorLayout.visibility = View.GONE
			setChildrenVisibility(visibilityValue)
		} else if (value == LoadingState.Hidden) {
			loadingStatusFrame.visibility = View.GONE
			setChildrenVisibility(View.VISIBLE)
		} else if (value is LoadingState.Error) {
			loadingStatusFrame.bringToFront()
			loadingStatusFrame.visibility = View.VISIBLE
			// A configured error text takes precedence over the cause's message, and a cause
			// without an icon falls back to ic_error.
			errorMessageTextView?.let { it.text = errorText ?: value.cause.message }
			errorIcon?.let { it.setImageResource(value.cause.iconResId ?: R.drawable.ic_error) }
			progressBar.visibility = View.GONE
			errorLayout.visibility = View.VISIBLE
			setChildrenVisibility(visibilityValue)
		}
	}
}
