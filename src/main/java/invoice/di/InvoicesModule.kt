/*
 * Declares a Koin module with four factory bindings, so each injection builds a new instance
 * rather than sharing one. Every constructor argument is looked up by class alone, with no
 * qualifier and no parameters. InvoicesViewModel2 and InvoiceDetailViewModel both draw
 * FakturaRepository and AppErrorMapper from the same container, and InvoiceFilters needs only
 * CredentialsStore.
 */
package invoice.di

import android.app.Application
import ch.pelsanix.mobile.myhelsana.domain.repository.benefit.BenefitRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.document.DocumentRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.faktura.FakturaRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceDetailViewModel
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceFilters
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoicesViewModel
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoicesViewModel2
import org.koin.dsl.module

val invoicesModule = module {

    // Each get is resolved when this factory runs, not when the module is declared, so a missing
    // binding shows up only on first injection.
    factory {
        InvoicesViewModel2(
            get(PartnerRepository::class,null,null),
            get(FakturaRepository::class,null,null),
            get(BenefitRepository::class,null,null),
            get(Application::class,null,null),
            get(AppErrorMapper::class,null,null),
            )
    }

    factory {
        InvoiceFilters(get(CredentialsStore::class, null, null))
    }

    factory {
        InvoiceDetailViewModel(
            get(DocumentRepository::class,null,null),
            get(FakturaRepository::class,null,null),
            get(AppErrorMapper::class,null,null))
    }

    factory {
        InvoicesViewModel(
            get(AppErrorMapper::class,null,null)
       )
    }
}
