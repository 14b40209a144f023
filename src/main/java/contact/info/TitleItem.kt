/*
 * Keeps a single title in MutableLiveData and returns that same instance from getTitle.
 */
package contact.info

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText

open class TitleItem(
    title: LocalizedText
){

    private val title = MutableLiveData(title)

    val getTitle: MutableLiveData<LocalizedText>
        get() = this.title

}
