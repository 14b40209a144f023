package ch.pelsanix.mobile.myhelsana.main.contracts.view

import android.os.Bundle
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.FilteredContractsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContractsFragment2 : ContractListFragment() {

  override val viewModel: FilteredContractsViewModel by viewModel()

  override val screenType = AnalyticsTracker.ScreenView.CONTRACTS

  override fun onCreate(savedInstanceState: Bundle?) {
    // Assigned before super.onCreate so the view model has partnerId before the base setup runs. The
    // `!!` throws if the fragment was not built through newInstance.
    viewModel.partnerId = requireArguments().getString("partnerId")!!
    super.onCreate(savedInstanceState)
  }

  companion object {
    /**
     * Use this factory so the "partnerId" argument exists. requireArguments() throws without it.
     */
    fun newInstance(partnerId: String) = ContractsFragment2().apply {
      arguments = Bundle().apply { putString("partnerId", partnerId) }
    }
  }
}
