/*
 * Observable state a view needs to render one radio button: label, optional subtitle, and enabled
 * and selected flags.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.formfields

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText

interface RadioButtonState {

    val label: MutableLiveData<LocalizedText>

    val subtitle: MutableLiveData<LocalizedText>?

    val enabled: MutableLiveData<Boolean>

    val selected: MutableLiveData<Boolean>

}
