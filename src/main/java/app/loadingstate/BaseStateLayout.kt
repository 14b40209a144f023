/*
 * Abstract FrameLayout base that carries a loading state, an optional SwipeRefreshLayout and a
 * reload callback; state and swipeRefreshLayout are open so subclasses can react when they are
 * assigned.
 */
package app.loadingstate

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

abstract class BaseStateLayout : FrameLayout {

	open var state: LoadingState = LoadingState.Loading
	open var swipeRefreshLayout: SwipeRefreshLayout? = null
	var onReloadListener : (() -> Unit)? = null

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
		context,
		attrs,
		defStyleAttr
	)
}
