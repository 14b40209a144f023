/*
 * Shows the result of UrlUtil.getHost2 for the URL, computed once at construction, while
 * openWebsite sends the full, unchanged websiteUrl to the callback as a TextLabel.
 */
package contact.info

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.main.contact.viewmodel.ContactActions
import ch.pelsanix.mobile.myhelsana.main.shared.TextLabel
import ch.pelsanix.mobile.myhelsana.util.UrlUtil

class WebsiteItem(
    private val websiteUrl: String,
    private val callback: ContactActions
) {

    private val website = MutableLiveData(UrlUtil.getHost2(websiteUrl))

    fun openWebsite() {
        callback.openUrl(TextLabel(websiteUrl))
    }

    val getWebsite : MutableLiveData<String>
        get() {
            return website
        }

}
