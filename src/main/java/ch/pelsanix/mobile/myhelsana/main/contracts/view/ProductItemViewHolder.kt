/*
 * Inflates the contract_product_item layout with data binding for one product row and binds it to
 * the given JaldaToViewModel. The layout is inflated against parent but not attached to it, so the
 * caller must add view itself.
 */
package ch.pelsanix.mobile.myhelsana.main.contracts.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.databinding.ContractsBaseBinding
import ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.JaldaToViewModel
import ch.pelsanix.myPelsanix.R

/**
 * Wraps one product row whose layout is bound to a JaldaToViewModel.
 */
class ProductItemViewHolder(context: Context, parent: ViewGroup, lifecycleOwner: LifecycleOwner, private val itemViewModel: JaldaToViewModel) {
    val view: View

    private val binding: ContractsBaseBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.contract_product_item, parent, false)
    init {
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh the row.
        binding.lifecycleOwner = lifecycleOwner
       view = binding.root
       binding.setViewModel(itemViewModel)
    }

}
