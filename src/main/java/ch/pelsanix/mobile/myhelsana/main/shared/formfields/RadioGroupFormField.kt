/*
 * Wraps a SingleChoiceGroup of RadioButtonFormField models as a form field. select() records a
 * baseline choice and ties each model's enabled flag to the group's enabledState. User picks
 * arrive through notifyModelSelected, which validates when a validator exists and refreshes the
 * change flag before the superclass is notified. Change detection compares the baseline with the
 * group's selectedModel.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.formfields

import androidx.lifecycle.MutableLiveData
import app.selection.SingleChoiceGroup
import app.validation.ValidationResult
import app.validation.Validator
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText

/**
 * Group of radio button models with one of the models being selected.
 */
open class RadioGroupFormField<T>(
    override val label: MutableLiveData<LocalizedText>,
    models: List<RadioButtonFormField<T>>,
    private val validator: Validator<T>? = null,
    private val hint: String? = null,
    override val info: LocalizedText? = null,
    private val showLabel: Boolean = true
) : SingleChoiceGroup<T>(models, hint), FormField {

    /**
     * Set by select(). It is the baseline that hasChanged compares with the group's selectedModel.
     */
    private var selectedValue: RadioButtonFormField<T>? = null

    private val enabled = MutableLiveData<Boolean>(true)

    open val enabledState: MutableLiveData<Boolean>
        get() = enabled

    override val error = MutableLiveData<String>()

    private val valid = MutableLiveData<Boolean>(false)

    /**
     * False when both are null or the same model; e.g. baseline A with selection B gives true, and
     * picking A again gives false.
     */
    private val hasChanged: Boolean
        get() = (selectedValue == null && selectedModel == null).not() && selectedValue != selectedModel

    override fun isVisible(): Boolean = showLabel




    private fun unlinkEnabledSources() {
        models.forEach { model ->
            model.enabled
                .removeSource(enabledState)
        }
    }

    /**
     * Each call registers a new lambda, and MediatorLiveData rejects re-adding a source with a
     * different observer, which is why select unlinks first; while a model is observed, adding the
     * source pushes the group's current value into it.
     */
    private fun linkEnabledSources() {
        models.forEach { model ->
            model.enabled
                .addSource(enabledState) { enabled ->
                    applyEnabled(model, enabled)
                }
        }
    }

    private fun applyEnabled(model: RadioButtonFormField<T>, enabled: Boolean?) {
        model.enabled.postValue(enabled)
    }

    fun select(model: RadioButtonFormField<T>) {
        unlinkEnabledSources()

        selectedValue = model
        selectModel(model)

        linkEnabledSources()
    }

    override fun notifyModelSelected(model: RadioButtonFormField<T>) {
        if(validator != null) {
            validate()
        }
        hasChanges()
        super.notifyModelSelected(model)
    }

    override fun validate(): ValidationResult {
        // Throws IllegalStateException without a validator; with nothing selected, the validator
        // receives null.
        val validationResult = validator?.validate(selectedModel?.item as T) ?: throw IllegalStateException("No validator set")
        // Holds the message only when the result is invalid, otherwise null.
        error.value = validationResult.message.takeIf { validationResult.isValid.not() }
        return validationResult
    }

    override fun hasChanges(): Boolean {
        val changed = hasChanged
        if(changed != valid.value) {
            valid.postValue(changed)
        }
        return changed
    }

    override fun formatValue() {
        //nothing to do here
    }

}
