/*
 * Wraps one ContractItem in an inflated contract_item data-binding layout and exposes its root as
 * view, which the caller adds to a container.
 */
package ch.pelsanix.mobile.myhelsana.main.contracts.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.ContractItem
import ch.pelsanix.myPelsanix.R
import app.databinding.ContractsBinding6

class ContractItemView(
    private val context: Context,
    parent: ViewGroup,
    lifecycleOwner: LifecycleOwner,
    private val model: ContractItem
) {

    /**
     * Inflated with attachToRoot false, so parent only supplies layout parameters. init sets the
     * lifecycle owner so that bound LiveData values update while that owner is active.
     */
    private val binding: ContractsBinding6 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.contract_item, parent, false)
    val view: View

    init {
        binding.lifecycleOwner = lifecycleOwner
        view = binding.root
        binding.setViewModel(model)
    }
}
