/*
 * Text-box variant of the loading status view. It inflates its own layout, hands the text-box
 * progress bar, error container and optional message to a LoadingStatusController, and logs every
 * state it is given before forwarding it. No reload trigger is wired here, so it only displays
 * state.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.log.AppLog
import app.loadingstate.BaseStateLayout
import app.loadingstate.LoadingState
import app.loadingstate.LoadingStatusController
import ch.pelsanix.myPelsanix.R

class LoadingStatusTextBoxLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseStateLayout(context, attrs, defStyleAttr) {

    private var stateRenderer: LoadingStatusController


    init {
        val view = View.inflate(context, R.layout.loading_status_textbox, this)

        val loadingStatusFrame: View = view.requireViewById(R.id.loadingStatusFrame)
        val progressBar: View = view.requireViewById(R.id.textBoxProgressBar)
        val errorLayout: View = view.requireViewById(R.id.textBoxErrorLayout)
        // This lookup is nullable. When the layout lacks the message view, the controller receives
        // null, and no error icon is passed.
        val errorMessage: TextView? = view.findViewById(R.id.textBoxErrorMessage)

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
            // Logging comes before storing, so each assignment is recorded, even a repeat of the
            // current state.
            AppLog.log("state: $value")
            _state = value
            stateRenderer.setState(state)
        }

}
