/*
 * Wraps form content in a vertical LinearLayout that inflates view_form_field itself and binds it
 * to a FormField given through setModel. It adds an error drawable state while that model's error
 * text is non-empty. After XML inflation it reorders the bound views, then links the hint label
 * and the enabled state to the child at index 1.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.formfields

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import ch.pelsanix.myPelsanix.R
import app.databinding.FormFieldGroupBinding

class FormFieldLayout(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
  LinearLayout(context, attrs, defStyle) {
  private val errorStateSet = intArrayOf(R.attr.state_error)

  private val binding: FormFieldGroupBinding = DataBindingUtil.inflate(
    LayoutInflater.from(context), R.layout.view_form_field, this, true
  )

  /**
   * The context must be a LifecycleOwner, otherwise init fails with a ClassCastException.
   */
  private val lifecycleOwner: LifecycleOwner
    get() = context as LifecycleOwner

  private val contentView: View?
    get() = getChildAt(1)

  val hasError: Boolean
    get() {
      return !binding.viewModel?.error?.value.isNullOrEmpty()
    }

  init {
    binding.setLifecycleOwner(lifecycleOwner)
    orientation = VERTICAL
  }

  override fun onCreateDrawableState(extraSpace: Int): IntArray {
    // Reserves one extra slot so mergeDrawableStates has room for state_error.
    val drawableState = super.onCreateDrawableState(extraSpace + 1)
    if (hasError) {
      mergeDrawableStates(drawableState, errorStateSet)
    }
    return drawableState
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Move the binding's views to the end
    removeView(binding.layout)
    addView(binding.layout)
    removeView(binding.innerLayout)
    addView(binding.innerLayout)
    contentView?.let {
      binding.hintView.setLabelFor(it.id)
    }
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    contentView?.isEnabled = enabled
  }

  fun setModel(model: FormField) {
    binding.viewModel = model
  }

  /**
   * Two-argument form matching what layout inflation calls for views declared in XML.
   */
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
}
