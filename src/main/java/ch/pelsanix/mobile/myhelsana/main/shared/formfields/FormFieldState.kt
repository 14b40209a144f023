/*
 * Exposes the label, enabled, checked and error LiveData that a checkable field shares with its
 * bindings; CheckableFormField implements it.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.formfields

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import ch.pelsanix.mobile.myhelsana.util.ResettableLiveData

/**
 * Interface for elements determining the enabled and checked states.
 **/
interface FormFieldState {
  val label: MutableLiveData<LocalizedText>
  val enabledLiveData: MutableLiveData<Boolean>
  val checkedLiveData: ResettableLiveData<Boolean>
  val error: MutableLiveData<String>
}
