/*
 * Concrete contract list screen. It reuses the rendering of ContractListFragment but gets a
 * PremiumsContractsViewModel through Koin and reports the CONTRACTS screen to analytics.
 */
package ch.pelsanix.mobile.myhelsana.main.contracts.view

import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.PremiumsContractsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContractsFragment: ContractListFragment() {

    override val viewModel: PremiumsContractsViewModel by viewModel()
    override val screenType: AnalyticsTracker.ScreenView get() = AnalyticsTracker.ScreenView.CONTRACTS

    /*------------------------------------------------------------------------------------------------*/
    //
    // FACTORY
    //
    /*------------------------------------------------------------------------------------------------*/

    companion object Factory {

        /**
         * Takes no arguments, since all data comes from the injected view model.
         */
        fun newInstance(): ContractsFragment {

            return ContractsFragment()
        }
    }
}
