package io.gallero.sdk.ui.view.base

import android.app.Activity

/**
 * Interface to bind activity instance.
 */
interface ActivityAware {
    /**
     * Must be called before any member that uses the bound activity.
     */
    fun attachActivity(activity: Activity)
}
