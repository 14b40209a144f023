package ch.pelsanix.mobile.myhelsana.main.shared.formfields

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.validation.ValidationResult
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText

/**
 * Form field model of a single radio button with a text label.
 */
class RadioButtonFormField<T>(
    val item: T,
    isSelected: Boolean = false,
    isEnabled: Boolean = true,
    override val label: MutableLiveData<LocalizedText>,
    override val info: LocalizedText? = null,
    override val subtitle: MutableLiveData<LocalizedText>? = null
) : RadioButtonState, FormField {

    /**
     * A MediatorLiveData so RadioGroupFormField can attach its enabled state as a source.
     */
    override val enabled = MediatorLiveData<Boolean>()

    override val selected = MutableLiveData<Boolean>()

    /**
     * Stays false, so changed holds whenever selected is true or null.
     */
    private var previouslySelected: Boolean = false

    private val changed: Boolean
        get() = previouslySelected != selected.value

    override val error = MutableLiveData<String>()

    private val validity = MutableLiveData<Boolean>(false)

    /**
     * Set directly, so the values are readable right after construction.
     */
    init {
        enabled.value = isEnabled
        selected.value = isSelected
    }


    override fun hasChanges(): Boolean {
        val changed = changed
        if(changed != validity.value) {
            // Posted only on a difference, sparing observers redundant updates.
            validity.postValue(changed)
        }
        return changed
    }

    //radio button form field is always valid as it does not need to be validated. It's enough to have one
    //of the radio fields set. Only the wrapping RadioGroup needs to validate the selection.
    override fun validate(): ValidationResult = ValidationResult(true)

    override fun formatValue() {
        //nothing to do here
    }
}
