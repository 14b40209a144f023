/*
 * Settings screen that loads the stored switch states into SettingsViewModel, binds the view model
 * to the layout and restarts the app at EntryActivity when the view model emits its close event.
 */
package ch.pelsanix.mobile.myhelsana.settings.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import ch.pelsanix.mobile.myhelsana.BaseActivity
import ch.pelsanix.mobile.myhelsana.entry.view.EntryActivity
import ch.pelsanix.myPelsanix.R
import app.databinding.ToggleSettingsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingsViewModel

class SettingsActivity : BaseActivity<ToggleSettingsBinding>() {
    // OVERRIDDEN METHODS
    override fun getLayoutId(): Int {
        return R.layout.activity_settings
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Switch states are loaded before the view model is bound, so the layout gets the stored
        // values on its first bind.
        viewModel.loadSwitchStates()
        // Without a lifecycle owner, data binding would not follow LiveData changes from the view
        // model.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        observeRestartEvent()
    }

    // PRIVATE METHODS
    private fun observeRestartEvent() {
        viewModel.closeEvent.observe(this, Observer { restartToEntry() })
    }

    private fun restartToEntry() {
        val intent = Intent(this, EntryActivity::class.java)
        // These flags clear the existing task so EntryActivity becomes the only screen in a new
        // task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        // The whole process ends right after the launch is requested, so no in-memory state of the
        // current run carries over to the restarted app.
        Runtime.getRuntime().exit(0)
    }

    // PROPERTIES
    val viewModel: SettingsViewModel by viewModel()
}
