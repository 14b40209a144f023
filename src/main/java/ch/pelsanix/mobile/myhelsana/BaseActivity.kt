package ch.pelsanix.mobile.myhelsana

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Activity whose content is the data-binding layout named by getLayoutId(), bound to this activity's
 * lifecycle.
 */
abstract class BaseActivity<VB : ViewDataBinding> : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    lateinit var binding: VB

    fun requireViewBinding(): VB = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
    }
}
