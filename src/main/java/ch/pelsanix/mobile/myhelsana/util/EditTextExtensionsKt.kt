/*
 * Lets a lambda stand in for a TextWatcher on an EditText: it gets the current text on every
 * onTextChanged, while the before and after callbacks do nothing.
 */
package ch.pelsanix.mobile.myhelsana.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.addTextChangedListener(listener: (text: CharSequence?) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            listener(s)
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    })
}
