/*
 * Full-size variant of the loading status view that also ties into pull-to-refresh. init inflates
 * the layout, passes its frame, progress bar, error views and optional error icon to a
 * LoadingStatusController, and wires the reload button. Setting state forwards it to the
 * controller and stops any running refresh spinner. Once a SwipeRefreshLayout is attached, its
 * pull gesture and the reload button both reach the same onReloadListener.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.loadingstate.BaseStateLayout
import app.loadingstate.LoadingState
import app.loadingstate.LoadingStatusController
import ch.pelsanix.mobile.myhelsana.widget.FontButton
import ch.pelsanix.myPelsanix.R

class LoadingStatusLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseStateLayout(context, attrs, defStyleAttr) {

    private val stateRenderer: LoadingStatusController

    init {
        val view = View.inflate(context, R.layout.loading_status, this)

        val loadingStatusFrame: View = view.requireViewById(R.id.loadingStatusFrame)
        val progressBar: View = view.requireViewById(R.id.progressBar)
        val errorLayout: View = view.requireViewById(R.id.errorLayout)
        val errorMessage: TextView? = view.findViewById(R.id.txtErrorMessage)
        val errorIcon: ImageView? = view.findViewById<ImageView>(R.id.errorIcon)

        stateRenderer = LoadingStatusController(
            context,
            attrs,
            this,
            loadingStatusFrame,
            progressBar,
            errorLayout,
            errorMessage,
            errorIcon
        )

        // The generic type casts the lookup to FontButton, so the view with this id must be one or
        // the cast fails.
        view.requireViewById<FontButton>(R.id.btnReload)
            .setOnClickListener(this::onReloadButtonClick)
    }


    // ----------------------------------------------------------------------------------------
    //
    // Intentional
    //
    // ----------------------------------------------------------------------------------------


    private fun onReloadButtonClick(view: View) {
        // Does nothing when no reload listener is set, and the same applies to onRefresh below.
        this.onReloadListener?.invoke()
    }

    private fun onRefresh() {
        this.onReloadListener?.invoke()
    }


    // ----------------------------------------------------------------------------------------
    //
    // State
    //
    // ----------------------------------------------------------------------------------------


    private var _state: LoadingState = LoadingState.Loading

    override var state: LoadingState
        get() {
            return _state
        }
        public set(value) {
            _state = value
            // This reads back through the getter, so the controller receives the value stored just
            // above.
            stateRenderer.setState(state)

            // Any new state, Loading included, ends the swipe spinner. With no layout attached,
            // this step is skipped.
            swipeRefreshLayout?.isRefreshing = false
        }

    // ----------------------------------------------------------------------------------------
    //
    // Pull To Refresh
    //
    // ----------------------------------------------------------------------------------------


    private var _pullToRefresh: SwipeRefreshLayout? = null

    override var swipeRefreshLayout: SwipeRefreshLayout?
        get() {
            return _pullToRefresh
        }
        /**
         * Each assignment registers onRefresh on the new layout and shows the pull-to-refresh
         * hint only when a layout is assigned.
         */
        public set(value) {
            _pullToRefresh = value
            _pullToRefresh?.setOnRefreshListener(this::onRefresh)

            // The hint view must exist in the inflated layout, otherwise requireViewById throws.
            // Assigning null hides the hint.
            this.requireViewById<View>(R.id.pullToRefreshHint).visibility = if (value != null) View.VISIBLE else View.GONE
        }
}
