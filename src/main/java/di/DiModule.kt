/*
 * Koin module that builds a PersonOverviewViewModel from five injected dependencies and shares one
 * FullAccessLiveData instance across the graph.
 */
package di

import ch.pelsanix.mobile.myhelsana.data.auth.FullAccessLiveData
import ch.pelsanix.mobile.myhelsana.main.more.viewmodel.PersonOverviewViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val moreModule = module {
  viewModel { PersonOverviewViewModel(get(), get(), get(), get(), get()) }
  single { FullAccessLiveData() }
}
