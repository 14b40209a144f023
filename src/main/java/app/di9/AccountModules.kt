package app.di9

import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.AppConfigViewModel
import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.DisplayNameViewModel
import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.QuaviNiaViewModel
import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.QuaviNiaViewModel2
import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.LoginViewModel
import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.SectionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/* Koin module with the account view models. */
val accountModule = module {

    // Each get() resolves by parameter type, so the number of calls must match the constructor. A
    // missing definition fails when the view model is created.
    viewModel {
        QuaviNiaViewModel(get(), get(), get(), get())
        /* Constructor signature (QuaviNiaViewModel):
            (credentialsStore: CredentialsStore,
             partnerRepository: PartnerRepository,
             errorMapper: AppErrorMapper,
             application: Application)
         */
    }

    viewModel {
        LoginViewModel(get(), get(), get())
    }

    viewModel {
        DisplayNameViewModel(get(), get(), get())
    }

    viewModel {
        SectionViewModel(get(), get(), get())
    }

    // Needs only two of QuaviNiaViewModel's dependencies. It is defined separately, so
    // each gets its own instance.
    viewModel {
        QuaviNiaViewModel2(get(), get())
        /* Constructor signature (QuaviNiaViewModel2):
            (partnerRepository: PartnerRepository,
             errorMapper: AppErrorMapper)
         */
    }

    viewModel {
        AppConfigViewModel(get())
    }
}
