/*
 * Registers the three document view models with Koin. The object is passed as a module
 * declaration, so invoking it on a Module runs defineModule, which adds one view model factory per
 * screen.
 */
package documents.di

import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentFilterViewModel
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentViewModel
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object DocumentsModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.defineModule()
    }

    private fun Module.defineModule() {
        // Each get() resolves one constructor argument from the Koin graph by its type, so a
        // missing binding fails only when this view model is requested.
        viewModel { DocumentsViewModel(get(), get()) }
        viewModel { DocumentViewModel(get(), get(), get()) }
        viewModel { DocumentFilterViewModel() }
    }
}
