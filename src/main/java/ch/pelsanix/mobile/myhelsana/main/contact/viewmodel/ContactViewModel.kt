/*
 * Loads kundensupport data when the view starts and publishes a contact menu plus a loading state.
 * Users with full access trigger a repository request subscribed on the io scheduler. On success
 * the kundensupport menu is built; on failure the error is logged and the fallback menu is built,
 * and both paths end with the loading state hidden. Without full access no request is made, and
 * the default menu is built from the app config.
 */
package ch.pelsanix.mobile.myhelsana.main.contact.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.loadingstate.LoadingState
import app.config.AppConfigRepository
import ch.pelsanix.mobile.myhelsana.data.auth.FullAccessLiveData
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService
import support.view.KundensupportInfo

class ContactViewModel(

    private val repository: PartnerRepository,
    deviceService: DeviceService,
    languageService: Localization,
    context: Context,
    private val accessData: FullAccessLiveData,
    private val appConfigRepository: AppConfigRepository
) : DisposableViewModel() {

    private val stateLiveData = MutableLiveData<LoadingState>()

    fun getStateLiveData(): MutableLiveData<LoadingState> = stateLiveData

    private val contactActions = ContactActions(context, deviceService, languageService)

    fun getContactActions(): ContactActions = contactActions

    private val menuItems = MutableLiveData<List<Any>>()

    fun getMenuItems(): MutableLiveData<List<Any>> = menuItems

    override fun onStart() {
        super.onStart()

        loadKundensupport()
    }

    /**
     * A failed load still shows a menu: passing null makes buildMenu choose the fallback list, and
     * then the loading indicator is hidden.
     */
    private fun handleLoadError(throwable: Throwable) {
        timber.log.Timber.e(throwable, "Could not load kundensupport: " + throwable.message)
        buildMenu(null)
        stateLiveData.setValue(LoadingState.Hidden)
    }

    private fun buildMenu(kundensupport: KundensupportInfo?) {
        val factory = ContactMenuFactory()
        // without kundensupport data the fallback menu is shown
        val items = kundensupport?.let { factory.buildKundensupportList(it, contactActions) } ?: factory.buildFallbackList(contactActions)
        menuItems.setValue(items)
    }

    /**
     * Despite its name, this shows the default list built from the app config, not
     * buildFallbackList. The state is set to hidden straight away because no request runs.
     */
    private fun showFallbackMenu() {
        stateLiveData.setValue(LoadingState.Hidden)

        val factory = ContactMenuFactory()
        menuItems.setValue(factory.buildDefaultList(appConfigRepository.config, contactActions))
    }

    fun loadKundensupport() {
        if (accessData.isFullAccess) {
            stateLiveData.setValue(LoadingState.Loading)
            timber.log.Timber.d("Loading kundensupport")
            // Drops subscriptions from earlier calls before adding the new one, so repeated starts
            // do not keep several requests pending.
            disposables.clear()
            disposables.add(
                RxUtils.subscribeResult(
                    repository.kundensupport.subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                    { kundensupport ->
                        buildMenu(kundensupport)
                        stateLiveData.setValue(LoadingState.Hidden)
                    },
                    { throwable -> handleLoadError(throwable) }
                )
            )
        } else {
            showFallbackMenu()
        }
    }
}
