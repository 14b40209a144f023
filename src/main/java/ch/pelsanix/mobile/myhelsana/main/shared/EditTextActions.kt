package ch.pelsanix.mobile.myhelsana.main.shared

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText

/**
 * Registers an editor-action listener on this [EditText] that invokes [listener] on a "done" action or when
 * the Enter key is released.
 */
fun EditText.bindEditorAction(listener: () -> Boolean): EditText {
    // Returns this field so further setup calls can be chained.
    this.setOnEditorActionListener { _, actionId, event -> event.isSubmitKey(actionId) { listener() } }
    return this
}

/**
 * On a "done" action or a released Enter key, [listener] is invoked and its result is returned.
 * A pressed Enter key is consumed without invoking [listener].
 */
private inline fun KeyEvent?.isSubmitKey(actionId: Int, listener: () -> Boolean): Boolean {
    return if (actionId == EditorInfo.IME_ACTION_DONE ||
        (this != null && action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER)
    ) {
        listener()
    } else {
        // Consuming the Enter press leaves only its release to run the listener.
        this != null && action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER
    }
}
