/*
 * Base fragment that renders the ContractItem list from a ContractsBaseViewModel as stacked item
 * views with fixed spacers between them. onViewCreated connects the loading status reload and the
 * swipe refresh to the view model and observes its contracts. Each emission rebuilds the content
 * layout. The link LiveData of each item opens a ContractDetailFragment for the chosen contract
 * and partner. Subclasses supply the concrete view model and the screen type.
 */
package ch.pelsanix.mobile.myhelsana.main.contracts.view

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.ContractItem
import ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.ContractsBaseViewModel
import ch.pelsanix.myPelsanix.R
import app.databinding.ContractsBinding2
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class ContractListFragment: BindingFragment<ContractsBaseViewModel, ContractsBinding2>() {

    override val viewModel: ContractsBaseViewModel by viewModel()
    override val layoutId get() = R.layout.fragment_contract_list

    /*------------------------------------------------------------------------------------------------*/

    private fun onContractsChanged(list: List<ContractItem>?) = list?.addContractViews()

    /*------------------------------------------------------------------------------------------------*/

    private fun List<ContractItem>.addContractViews() {

        // Every emission clears the layout first, so a refreshed list replaces the old one instead
        // of being appended to it.
        requireViewBinding().contentLayout.removeAllViews()

        // Converts 16 dp to pixels for this screen's density, for example 32 px at density 2.0.
        // toInt later drops any fractional part.
        val separatorHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16.0f,
            resources.displayMetrics
        )

        for (itemModel in this) {
            // The root view serves only as the inflation parent, and the item is then added to
            // contentLayout. The fragment itself, not viewLifecycleOwner, becomes the binding's
            // lifecycle owner.
            val itemView = ContractItemView(requireContext(), requireViewBinding().root as ViewGroup, this@ContractListFragment, itemModel)
            val separator = Space(context)

            requireViewBinding().contentLayout.addView(itemView.view)

            // Trenner unter Element hinzufügen
            separator.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, separatorHeight.toInt())
            requireViewBinding().contentLayout.addView(separator)

            itemModel.link.observe(viewLifecycleOwner, { item -> openContractDetail(item) })
        }
    }

    /*------------------------------------------------------------------------------------------------*/

    private fun openContractDetail(link: ContractItem.Link?) {

        // A null link is ignored, so no detail screen opens without a contract and a partner.
        if (link != null) {
            showFragment(ContractDetailFragment.newInstance(link.model, link.partner))
        }
    }

    /*------------------------------------------------------------------------------------------------*/
    //
    // FRAGMENT
    //
    /*------------------------------------------------------------------------------------------------*/

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.general_tab_police_title)
        // Reload requests from the loading status view call onReady on the view model, and the
        // swipe refresh layout is handed to the same view.
        requireViewBinding().loadingStatus.onReloadListener = { viewModel.onReady() }
        requireViewBinding().loadingStatus.swipeRefreshLayout = requireViewBinding().swipeRefresh

        viewModel.contracts.observe(viewLifecycleOwner, { items -> onContractsChanged(items) })
    }
}
