/*
 * Activity base where bindLifecycle passes the activity to the injected InAppReview's
 * launchReview, together with a callback that calls onLifecycleReady.
 */
package ch.pelsanix.mobile.myhelsana.main

import android.annotation.SuppressLint
import androidx.databinding.ViewDataBinding
import ch.pelsanix.mobile.myhelsana.BaseActivity
import ch.pelsanix.mobile.myhelsana.helpers.InAppReview
import org.koin.android.ext.android.inject

@SuppressLint("Registered")
abstract class BindingActivity<VB : ViewDataBinding> : BaseActivity<VB>() {

  private val lifecycleBinder by inject<InAppReview>()

  abstract fun onLifecycleReady()

  /**
   * onLifecycleReady runs only if launchReview invokes the lambda.
   */
  protected fun bindLifecycle() {
    lifecycleBinder.launchReview(this) {
      onLifecycleReady()
    }
  }
}
