/*
 * Gives scanner activities three ways to close with a result: plain cancellation, result code 501,
 * or a cancellation whose intent carries a timeout flag.
 */
package io.gallero.sdk.ui.view.barcode

import android.app.Activity
import android.content.Intent
import io.gallero.sdk.ui.view.base.BaseUiActivity

abstract class BarcodeScanActivityBase : BaseUiActivity() {

    fun finishAsCancelled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    fun finishWithFailure2() {
        setResult(501)
        finish()
    }

    fun finishOnTimeout() {
        val resultIntent = Intent()
        resultIntent.putExtra("CANCELLATION_REASON_TIMEOUT", true)
        setResult(Activity.RESULT_CANCELED, resultIntent)
        finish()
    }

}
