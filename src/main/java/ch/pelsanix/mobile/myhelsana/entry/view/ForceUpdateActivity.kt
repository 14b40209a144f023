/*
 * Screen with one button that asks DeviceService to open the app store page for a fixed package
 * id. Koin injects the service lazily, so it is first resolved on the first click.
 */
package ch.pelsanix.mobile.myhelsana.entry.view

import android.os.Bundle
import android.view.View
import ch.pelsanix.mobile.myhelsana.BaseActivity
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService
import ch.pelsanix.myPelsanix.R
import app.databinding.CardBinding2
import org.koin.android.ext.android.inject

class ForceUpdateActivity : BaseActivity<CardBinding2>() {

    override fun getLayoutId(): Int = R.layout.activity_force_update

    val updateService: DeviceService by inject()

    private fun onUpdateClicked(view: View) {
        updateService.openAppStore("ch.pelsanix.myPelsanix")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppSupport.applySecureFlag(this)

        // The function reference fits the View.OnClickListener signature.
        binding.actionButton.setOnClickListener(::onUpdateClicked)
    }

}
