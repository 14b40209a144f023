/*
 * Dialog fragment base that hands view creation to BindingHost.inflate, which stores the binding
 * and returns its root. It nulls the binding in onDestroyView, so the binding lives only while the
 * view exists.
 */
package ch.pelsanix.mobile.myhelsana.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

abstract class BaseBindingDialogFragment<T : ViewDataBinding> : DialogFragment(), BindingHost<T> {

  override var binding: T? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflate(inflater, container, savedInstanceState)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // From here until the next onCreateView, binding is null.
    binding = null
  }
}
