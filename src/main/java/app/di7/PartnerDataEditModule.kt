/*
 * Declares a Koin module that builds three view models and one change model. Both view models
 * taking partnerBasedataChangeModel receive that same instance, so state one of them puts there is
 * visible to the other.
 */
package app.di7

import ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.viewmodel.PartnerBasedataChangeModel
import ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.viewmodel.PartnerBasedataEditViewModel2 as PartnerBasedataChangeViewModel
import ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.viewmodel.PartnerBasedataEditModeViewModel
import ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.viewmodel.PartnerBasedataEditViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val partnerDataEditModule = module {
    viewModel {
        // The single constructor argument is resolved by type from the Koin graph.
        PartnerBasedataEditModeViewModel(get())
    }

    viewModel {
        PartnerBasedataEditViewModel(
            partnerRepository = get(),
            errorHandler = get(),
            context = get(),
            partnerBasedataChangeModel = get()
        )
    }

    viewModel {
        // This is PartnerBasedataEditViewModel2 under its import alias, and unlike the view model
        // above it takes no context.
        PartnerBasedataChangeViewModel(
            partnerRepository = get(),
            errorHandler = get(),
            partnerBasedataChangeModel = get()
        )
    }

    // single keeps one instance per Koin container, while each viewModel block creates its own.
    single {
        PartnerBasedataChangeModel()
    }

}
