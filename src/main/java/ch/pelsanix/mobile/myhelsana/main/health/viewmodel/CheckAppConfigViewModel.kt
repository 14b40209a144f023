/*
 * Adds no behaviour of its own: it passes its five constructor arguments, in the same order, to
 * AppConfigViewModel, which supplies all of its state and logic.
 */
package ch.pelsanix.mobile.myhelsana.main.health.viewmodel

import android.content.Context
import app.appconfig2.AppConfigLoader
import app.config.AppConfigRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.AppConfigViewModel

class CheckAppConfigViewModel(context: Context, checkAppConfigUsecase: AppConfigLoader, languageService: Localization, errorHandler: AppErrorMapper, appConfigRepository: AppConfigRepository) : AppConfigViewModel(context, checkAppConfigUsecase, languageService, errorHandler, appConfigRepository)
