/*
 * Registers the settings view model with Koin, resolving its one constructor argument from the
 * container.
 */
package app.di5

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import settings.SettingsViewModel

val settingsModule = module {
  viewModel { SettingsViewModel(get()) }
}
