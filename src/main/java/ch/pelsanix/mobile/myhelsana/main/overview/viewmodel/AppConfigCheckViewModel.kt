/*
 * Subclasses AppConfigViewModel and passes its five constructor dependencies to it unchanged, in
 * the same order, so all of its behaviour comes from that parent. It gives the overview screen its
 * own view model type without adding any members.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import android.content.Context
import app.appconfig2.AppConfigLoader
import app.config.AppConfigRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.AppConfigViewModel

class AppConfigCheckViewModel(
    context: Context,
    checkAppConfigUsecase: AppConfigLoader,
    languageService: Localization,
    errorHandler: AppErrorMapper,
    appConfigRepository: AppConfigRepository,
) : AppConfigViewModel(
    context,
    checkAppConfigUsecase,
    languageService,
    errorHandler,
    appConfigRepository,
)
