/*
 * Registers Koin definitions for the GarvoVex screens. Three view models are built per request,
 * with their dependencies resolved through get(). One FranchiseChangeModel is kept as a single
 * shared instance, and declaration order doesn't matter.
 */
package app.garvovex.di

import ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel.FranchiseChangeModel
import ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel.GarvoVexStateViewModel
import ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel.GarvoVexViewModel
import ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel.FranchiseUpdateViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val GarvoVexModule = module {
    viewModel {
        GarvoVexStateViewModel(get())
    }

    viewModel {
        GarvoVexViewModel(
            vertagRepository = get(),
            partnerRepository = get(),
            informationRepository = get(),
            errorHandler = get(),
            context = get(),
            franchiseChangeModel = get()
        )
    }

    viewModel {
        FranchiseUpdateViewModel(
            vertragRepository = get(),
            errorHandler = get(),
            franchiseChangeModel = get()
        )
    }

    // This one instance is returned to every get() that resolves FranchiseChangeModel.
    single {
        FranchiseChangeModel()
    }
}
