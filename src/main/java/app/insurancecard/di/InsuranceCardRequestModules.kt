/*
 * Registers the Koin bindings for the insurance card request flow. Three view models are built by
 * viewModel factories whose constructor arguments are resolved with get(), and one
 * InsuranceCardRequestModel is bound as single.
 */
package app.insurancecard.di

import ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.viewmodel.InsuranceCardRequestFormViewModel
import ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.viewmodel.InsuranceCardRequestModel
import ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.viewmodel.InsuranceCardRequestStepViewModel
import ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.viewmodel.InsuranceCardRequestSubmitViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val insuranceCardModule = module {

    viewModel {
        InsuranceCardRequestStepViewModel(
            model = get()
        )
    }

    viewModel {
        InsuranceCardRequestFormViewModel(
            partnerRepository = get(),
            mapper = get(),
            applicationContext = get(),
            insuranceCardRequestModel = get()
            )
    }

    viewModel {
        InsuranceCardRequestSubmitViewModel(
            orderRepository = get(),
            mapper = get(),
            insuranceCardRequestModel = get()
        )
    }

    // Bound as single so the step, form and submit view models all receive the same
    // InsuranceCardRequestModel instance and can share state through it.
    single {
        InsuranceCardRequestModel()
    }
}
