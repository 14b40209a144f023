/*
 * Registers the contact-change screens' view models with Koin. Each view model is built on
 * request, and get() resolves its constructor dependencies from the container. One
 * ContactChangeModel is shared by all three.
 */
package app.di10

import app.contactchange.ContactChangeModel
import app.contactchange.ContactChangeSubmitViewModel
import app.contactchange.ContactModeViewModel
import app.contactchange.PersonalContactViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule =
    module {

        viewModel {
            ContactModeViewModel(
                contactChangeModel = get()
            )
        }

        viewModel {
            PersonalContactViewModel(
                authService = get(),
                partnerRepository = get(),
                errorHandler = get(),
                context = get(),
                contactChangeModel = get()
            )
        }

        viewModel {
            ContactChangeSubmitViewModel(
                partnerRepository = get(),
                errorHandler = get(),
                contactChangeModel = get()
            )
        }

        // Because this is a single, the mode, personal-contact and submit view models see the same
        // ContactChangeModel instance.
        single {
            ContactChangeModel()
        }
    }
