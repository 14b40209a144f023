/*
 * Base bottom sheet that inflates its layout through BindingHost and sets a window animation style
 * on the dialog. It clears the binding when the view is destroyed, so no view reference outlives
 * the view.
 */
package ch.pelsanix.mobile.myhelsana.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import ch.pelsanix.myPelsanix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBindingBottomSheet<T : ViewDataBinding> : BottomSheetDialogFragment(), BindingHost<T> {

  override var binding: T? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflate(inflater, container, savedInstanceState)

    // Runs after inflation. The safe calls leave the animation unset if there is no dialog or
    // window yet.
    dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimation

    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }
}
