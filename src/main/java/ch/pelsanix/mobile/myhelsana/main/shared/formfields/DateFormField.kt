package ch.pelsanix.mobile.myhelsana.main.shared.formfields

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import ch.pelsanix.mobile.myhelsana.util.FormattedDateLiveData
import app.validation.ValidationResult
import java.util.Date

open class DateFormField(override val label: MutableLiveData<LocalizedText>,
                    override val info: LocalizedText?) : FormField {
  val dateLiveData = MutableLiveData<Date>()
  val textLiveData = FormattedDateLiveData(dateLiveData)
  val validLiveData = MutableLiveData(false)
  open val enabledLiveData = MutableLiveData(true)
  private var date: Date? = null

  override val error = MutableLiveData<String>()

  /**
   * Compares against the date last given to setDate; a picked date that differs makes hasChanges
   * return true.
   */
  private val isChanged: Boolean
    get() = date != dateLiveData.value

  override fun hasChanges(): Boolean {
    val valid = isChanged
    if (valid != validLiveData.value) {
      validLiveData.postValue(valid)
    }
    return valid
  }

  /**
   * Always passes; change tracking happens in hasChanges instead.
   */
  override fun validate(): ValidationResult {
    return ValidationResult(true)
  }

  /**
   * A null date resets the baseline but leaves dateLiveData as it was, so an earlier date still
   * counts as changed.
   */
  fun setDate(d: Date?) {
    date = d
    d?.let {
      dateLiveData.postValue(d)
    }
  }

  override fun formatValue() {}
}
