/*
 * Holds the checked, enabled, error and label state of a checkbox-style form field as LiveData for
 * binding. setChecked moves both the baseline and the LiveData, so a later hasChanges compares the
 * current value against that baseline and mirrors the result into validLiveData. validate runs the
 * injected validator on the current value and writes its message into error.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.formfields

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import ch.pelsanix.mobile.myhelsana.util.ResettableLiveData
import app.validation.ValidationResult
import app.validation.Validator

open class CheckableFormField(
  isChecked: Boolean = false,
  isEnabled: Boolean = true,
  override val label: MutableLiveData<LocalizedText>,
  private val validator: Validator<Boolean?>? = null,
  override val info: LocalizedText? = null
) : FormField, FormFieldState {
  override val enabledLiveData = MutableLiveData(isEnabled)
  override val error: MutableLiveData<String> = MutableLiveData()

  override val checkedLiveData = ResettableLiveData(isChecked)
  val validLiveData = MutableLiveData(false)
  /**
   * Baseline for isChanged, updated only by setChecked. Built with isChecked = true, this still
   * starts false, so hasChanges reports true until setChecked runs.
   */
  private var checked = false

  private val isChanged: Boolean
    get() = checked != checkedLiveData.value

  override fun hasChanges(): Boolean {
    val valid = isChanged
    // Posts only when the result differs, so repeated calls do not queue the same value again.
    if (valid != validLiveData.value) {
      validLiveData.postValue(valid)
    }
    return valid
  }

  override fun validate(): ValidationResult {
    return validate(checkedLiveData.value, true)
  }

  private fun validate(checked: Boolean?, inform: Boolean): ValidationResult {
    // A field built without a validator makes validate throw IllegalStateException rather than
    // pass.
    val result = validator?.validate(checked) ?: throw IllegalStateException("No validator set")
    if (inform) {
      error.value = if (result.isValid) null else result.message
    }
    return result
  }

  override fun isVisible(): Boolean
    = false

  override fun formatValue() {}

  fun setChecked(s: Boolean) {
    checked = s
    checkedLiveData.postValue(s)
  }
}
