/*
 * Shows loading and error states in a compact box. init inflates the box layout into this view,
 * looks up its frame, progress bar and error views, and hands them to a LoadingStatusController
 * that draws each state. Callers set state, which stores the value and forwards it to that
 * controller. Tapping the error area asks the owner to reload through onReloadListener.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.loadingstate.BaseStateLayout
import app.loadingstate.LoadingState
import app.loadingstate.LoadingStatusController
import ch.pelsanix.myPelsanix.R

class LoadingStatusBoxLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseStateLayout(context, attrs, defStyleAttr) {

    private val stateRenderer: LoadingStatusController

    init {

        // With this as the root, the inflated layout is attached here and the root is returned, so
        // the lookups below search this view's own children.
        val view = View.inflate(context, R.layout.loading_status_box, this)

        val loadingStatusFrame: View = view.requireViewById(R.id.loadingStatusFrame)
        val progressBar: View = view.requireViewById(R.id.progressBar)
        val errorLayout: View = view.requireViewById(R.id.errorLayout)
        // findViewById may return null, so a layout without the message text still works and the
        // controller gets null; this box passes no error icon either.
        val errorMessage: TextView? = view.findViewById(R.id.txtErrorMessage)

        stateRenderer = LoadingStatusController(
            context,
            attrs,
            this,
            loadingStatusFrame,
            progressBar,
            errorLayout,
            errorMessage,
            null
        )

        // The generic type casts the error view to LinearLayout, so the view with this id must be
        // one. The whole error area then acts as the reload trigger.
        view.requireViewById<LinearLayout>(R.id.errorLayout)
            .setOnClickListener(this::onErrorClick)
    }


    // ----------------------------------------------------------------------------------------
    //
    // Intentional
    //
    // ----------------------------------------------------------------------------------------


    private fun onErrorClick(view: View) {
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
            // This reads back through the getter, so the controller gets the value stored just
            // above.
            stateRenderer.setState(state)
        }

}
