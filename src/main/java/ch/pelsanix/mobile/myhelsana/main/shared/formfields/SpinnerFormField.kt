/*
 * Wraps a SpinnerModel as a form field with a baseline for change detection. selectItem sets the
 * baseline and selects that item on the UI thread. The onItemSelected callback validates when a
 * validator exists, updates the valid flag and then calls the superclass.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.formfields

import androidx.lifecycle.MutableLiveData
import app.spinner.SpinnerModel
import app.validation.ValidationResult
import app.validation.Validator
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import ch.pelsanix.mobile.myhelsana.util.runOnUiThread
import kotlinx.coroutines.Job

/**
 * Spinner form field.
 * [toStringMapper] maps an item to the text displayed for it.
 */
open class SpinnerFormField<T>(
    override val label: MutableLiveData<LocalizedText>,
    items: List<T>,
    toStringMapper: (T) -> String,
    private val validator: Validator<T>? = null,
    hint: String? = null,
    override val info: LocalizedText? = null,
) : SpinnerModel<T>(items, toStringMapper, hint), FormField {

    private val hint: String? = hint

    private var selectedValue: T? = null

    open val enabled = MutableLiveData<Boolean>(true)

    override val error = MutableLiveData<String>()

    val valid = MutableLiveData<Boolean>(false)

    /**
     * False when both are null or equal; e.g. a null baseline with selected item X gives true.
     */
    private val hasChanged: Boolean
        get() = (selectedValue == null && getSelectedItem() == null).not() && selectedValue != getSelectedItem()

    /**
     * The baseline is written before select, so a change check run during this selection compares
     * against the new item and reports no change.
     */
    fun selectItem(item: T): Job = runOnUiThread {
        selectedValue = item
        select(item)
    }

    override fun validate(): ValidationResult {
        // Throws IllegalStateException without a validator; with nothing selected, the validator
        // receives null.
        val validationResult = validator?.validate(getSelectedItem() as T) ?: throw IllegalStateException("No validator set")
        error.value = validationResult.message.takeIf { validationResult.isValid.not() }

        return validationResult
    }

    override fun hasChanges(): Boolean {
        val changed = hasChanged
        // A change is posted every time; false only once the field is back at its baseline.
        if(changed || valid.value == true) {
            valid.postValue(changed)
        }
        return changed
    }

    override fun formatValue() {
        //nothing to do here
    }

    override fun onItemSelected(item: T) {
        if(validator != null) {
            validate()
        }
        hasChanges()
        super.onItemSelected(item)
    }

}
