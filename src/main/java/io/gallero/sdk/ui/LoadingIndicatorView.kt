package io.gallero.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Spinner of the SDK's editing screens: shown and spinning between startAnimating and stopAnimating.
 */
class LoadingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs) {

    init {
        isIndeterminate = true
        visibility = GONE
    }

    fun startAnimating() {
        visibility = VISIBLE
    }

    fun stopAnimating() {
        visibility = GONE
    }
}
