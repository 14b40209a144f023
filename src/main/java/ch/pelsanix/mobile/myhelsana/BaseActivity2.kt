package ch.pelsanix.mobile.myhelsana

import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.databinding.ViewDataBinding
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import ch.pelsanix.mobile.myhelsana.main.MainViewModel
import ch.pelsanix.myPelsanix.R
import com.google.android.material.appbar.AppBarLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity with a view model bound to its layout (variable viewModel) and the navigation events that
 * its fragments send through the shared MainViewModel; fragments shown as dialogs open in a DialogHostFragment.
 */
abstract class BaseActivity2<VM : BaseViewModel, VB : ViewDataBinding> : BaseActivity<VB>() {

    abstract val viewModel: VM

    /** Shared with the fragments and dialogs of this activity (sharedViewModel). */
    private val mainViewModel: MainViewModel by viewModel()

    /** The layout's app bar (id appBar), lifted while content scrolls under it. */
    val appBarState: AppBarLayout get() = ActivityCompat.requireViewById(this, R.id.appbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setVariable(27, viewModel)
        mainViewModel.fragmentWithOptionsEvent.observe(this) {
            it?.let { (fragment, type) ->
                mainViewModel.currentFragment = fragment
                DialogHostFragment.create(type).show(supportFragmentManager, DialogHostFragment::class.java.name)
            }
        }
    }

    fun getAppBarExpandEvent() = mainViewModel.booleanEvent

    fun getTabEvent() = mainViewModel.pageFlagEvent

    fun getShowFragmentEvent() = mainViewModel.showFragmentEvent

    fun getReplaceFragmentEvent() = mainViewModel.indexedFragmentEvent

    fun getBackEvent() = mainViewModel.refreshEvent
}
