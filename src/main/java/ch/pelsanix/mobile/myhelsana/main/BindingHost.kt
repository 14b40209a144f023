/*
 * Contract for hosts that own a nullable binding and a layout id. The default inflate fills
 * binding and returns its root view.
 */
package ch.pelsanix.mobile.myhelsana.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding

interface BindingHost<T : ViewBinding> {

  @get:LayoutRes
  val layoutId: Int

  var binding: T?


  @Suppress("UNCHECKED_CAST")
  fun inflate(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Inflates with attachToRoot false so the caller's container attaches the view. The result is
    // cast unchecked to T, and a null binding makes inflate return null.
    binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false) as T?
    return binding?.root
  }
}
