/*
 * Form-field state for one filter, pairing a predicate with live enabled and checked values, a
 * label and an error.
 */
package filter

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FormFieldState
import ch.pelsanix.mobile.myhelsana.util.ResettableLiveData
import ch.pelsanix.mobile.myhelsana.util.ValuePredicate

class FilterModel<T>(val filter: ValuePredicate<T>, checked : Boolean = false, enabled : Boolean = true, override val label: MutableLiveData<LocalizedText>, override val error: MutableLiveData<String> = MutableLiveData()) : FormFieldState {
    override val enabledLiveData = MutableLiveData(enabled)
    /**
     * Being a ResettableLiveData lets FilterHost.reset restore it; the constructor's checked
     * argument is its starting value.
     */
    override val checkedLiveData = ResettableLiveData(checked)

    override fun toString(): String = "FilterModel(filter=$filter, checked=${checkedLiveData.value})"
}
