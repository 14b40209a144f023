package ch.pelsanix.mobile.myhelsana

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ch.pelsanix.mobile.myhelsana.main.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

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

    /** The screen's page number, set before onCreate. */
    var pageId: Int = 0

    private var permissionCallback: ((Boolean) -> Unit)? = null

    /** Calls back at once when the permission is held, else after the user answers the request. */
    fun requestRequiredPermissions(permission: String, callback: (Boolean) -> Unit) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            callback(true)
        } else {
            permissionCallback = callback
            ActivityCompat.requestPermissions(this, arrayOf(permission), 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val callback = permissionCallback ?: return
        permissionCallback = null
        callback(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    }

    private val mainViewModel: MainViewModel by viewModel()

    /** Opens the fragment in a DialogHostFragment of the given type. */
    fun showDialog(fragment: Fragment, type: DialogType) {
        mainViewModel.currentFragment = fragment
        DialogHostFragment.create(type).show(supportFragmentManager, DialogHostFragment::class.java.name)
    }
}
