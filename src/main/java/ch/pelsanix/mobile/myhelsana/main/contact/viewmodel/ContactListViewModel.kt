/*
 * Builds one ContactActions from the injected services and fills menuItems with the fallback
 * contact menu once, during construction, without loading any data.
 */
package ch.pelsanix.mobile.myhelsana.main.contact.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService

class ContactListViewModel(deviceService: DeviceService, languageService: Localization, context: Context) : BaseViewModel() {

    private val menuItems = MutableLiveData<List<Any>>()

    fun getMenuItems(): MutableLiveData<List<Any>> = menuItems

    /**
     * Must stay above the init block because initializers and init blocks run in source order, and
     * init reads this field.
     */
    private val contactActions: ContactActions = ContactActions(context, deviceService, languageService)

    fun getContactActions(): ContactActions = contactActions

    init {
        menuItems.setValue(ContactMenuFactory().buildFallbackList(contactActions))
    }
}
