/*
 * Registers the contact list and contact detail view models with Koin, building each on request
 * with every constructor argument resolved by type through get() from the loaded definitions.
 */
package di3

import ch.pelsanix.mobile.myhelsana.main.contact.viewmodel.ContactListViewModel
import ch.pelsanix.mobile.myhelsana.main.contact.viewmodel.ContactViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {

    viewModel {
        ContactListViewModel(
                deviceService = get(),
                languageService = get(),
                context = get()
        )
    }

    viewModel {
        // Creation fails if any of these six types has no definition in a loaded module.
        ContactViewModel(
                repository = get(),
                deviceService = get(),
                languageService = get(),
                context = get(),
                accessData = get(),
                appConfigRepository = get()
        )
    }
}
