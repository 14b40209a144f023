/*
 * Declares device actions the app asks for: opening links, dialing, store pages, maps, email and
 * toasts.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.service

interface DeviceService {

    fun openUrl(url: String)

    fun dial(telNr: String)

    fun openAppStore(applicationId: String)

    fun showMap(address: String)

    fun sendEmail(mailToURL: String)

    fun toastResource(resId: Int)

    fun toastInfo(text: String)
}
