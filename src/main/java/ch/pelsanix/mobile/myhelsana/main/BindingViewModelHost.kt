package ch.pelsanix.mobile.myhelsana.main

import android.annotation.SuppressLint
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

interface BindingViewModelHost<VM : BaseViewModel, VB : ViewDataBinding> {

  @get:LayoutRes
  val layoutId: Int

  /**
   * requireViewBinding throws IllegalStateException whenever this is null.
   */
  val binding: VB?

  val viewModel: VM?


  fun requireViewBinding(): VB = checkNotNull(binding) {
    "View binding was found null, did you forget to call super.onCreateView()"
  }

  @SuppressLint("RestrictedApi")
  fun bindWithLifecycle(viewLifeCycleOwner: LifecycleOwner): VB? {
    // When binding is null nothing is bound and null is returned.
    return binding?.apply {
      lifecycleOwner = viewLifeCycleOwner
      // binds the view model to the layout's data binding variable
      setVariable(27, viewModel)
    }
  }
}
