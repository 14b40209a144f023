package ch.pelsanix.mobile.myhelsana.main.shared.formfields

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import app.validation.Validator

/**
 * A form field with a filter.
 **/
open class FilterableFormField<T>(
  label: MutableLiveData<LocalizedText>,
  var filter: Filterer<T>? = null,
  var converter: ItemLabeler<T>? = null,
  var threshold: Int = 1,
  validator: Validator<CharSequence?>? = null,
  info: LocalizedText? = null
) : TextFormField(label, validator, null, info) {
  val results = MutableLiveData<T>()

  /**
   * Stores the chosen item first, so the following hasChanges call sees the selection.
   */
  open fun onItemSelected(item: T?) {
    results.value = item
    hasChanges()
  }
}
