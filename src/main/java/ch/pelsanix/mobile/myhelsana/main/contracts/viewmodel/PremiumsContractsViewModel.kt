/*
 * Shows the unfiltered contract list of all partners under the premiums monthly-total header.
 * Loading, combining and error handling all come from ContractsBaseViewModel.
 */
package ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel

import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.myPelsanix.R

class PremiumsContractsViewModel(repository: ContractRepository, partnerRepository: PartnerRepository, errorHandler: AppErrorMapper) :
  ContractsBaseViewModel(
    repository, partnerRepository, errorHandler
  ) {

  init {
    // Set in init so the header is present before any load starts.
    header.setValue(StringResourceLabel(R.string.personal_contract_premiums_totalMonth))
  }

}
