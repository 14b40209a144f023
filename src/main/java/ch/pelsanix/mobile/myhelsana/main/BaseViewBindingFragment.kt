/*
 * Fragment base whose binding exists only between onCreateView, which inflates through
 * BindingHost, and onDestroyView, which nulls it.
 */
package ch.pelsanix.mobile.myhelsana.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingFragment<T : ViewBinding> : BaseFragment(), BindingHost<T> {

  override var binding: T? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflate(inflater, container, savedInstanceState)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }
}
