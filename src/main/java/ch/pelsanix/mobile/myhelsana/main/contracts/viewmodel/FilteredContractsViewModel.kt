/*
 * Narrows the contract list to the single partner whose partnerId the fragment passes in, and sets
 * the monthly-total header. partnerId must be set before the first combined emission, because the
 * filter reads it at that point.
 */
package ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel

import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.myPelsanix.R

class FilteredContractsViewModel(repository: ContractRepository, partnerRepository: PartnerRepository, errorHandler: AppErrorMapper) :
  ContractsBaseViewModel(
    repository, partnerRepository, errorHandler
  ) {

  lateinit var partnerId: String

  init {
    header.setValue(StringResourceLabel(R.string.personal_contract_premium_totalMonth))
  }

  override fun onStart() {
    // Installed before super.onStart so the first load is already filtered.
    setFilter { partner -> partner.partnerId == partnerId }
    super.onStart()
  }

}
