/*
 * Holds the editable text of an input field together with a baseline set by setText, its validator
 * and an optional formatter. Views edit value. hasChanges compares value with the baseline and
 * posts the result to validity. validate runs the validator on value and fills error, and
 * formatValue rewrites value through the formatter.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.formfields

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import app.validation.TextFieldValidator
import app.validation.ValidationResult
import app.validation.Validator
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel

/**
 * Text input state. hasChanges here means the value differs from the text last passed to setText.
 */
open class TextFormField(
    override val label: MutableLiveData<LocalizedText>,
    var validator: Validator<CharSequence?>?,
    private var formatter: Formatter<CharSequence>?,
    override val info: LocalizedText?
) : FormField {

    companion object {
        /**
         * Builds a field whose validator checks required and maxLength and which has no formatter,
         * so formatValue leaves the value unchanged.
         */
        fun create(context: Context, @StringRes labelId: Int, required: Boolean, maxLength: Int, @StringRes infoTextId: Int? = null): TextFormField {
            val validator = TextFieldValidator(context = context, required = required,  maxLength = maxLength)
            val label = MutableLiveData<LocalizedText>(StringResourceLabel(labelId))
            val info = infoTextId?.let { StringResourceLabel(it) }
            return TextFormField(label = label, validator = validator, formatter = null, info = info)
        }
    }

    val value = MutableLiveData<String>()
    val validity = MutableLiveData<Boolean>(false)

    private var text: String? = null

    var maxLines = 1

    /**
     * The comparison ignores surrounding whitespace and treats null like blank; e.g. baseline
     * "Bern" with value " Bern " gives false, and baseline null with value "a" gives true.
     */
    private val hasChanged: Boolean
        get() = (text.isNullOrBlank() && value.value.isNullOrBlank()).not() && text?.trim() != value.value?.trim()

    override val error = MutableLiveData<String>()

    open val enabled = MutableLiveData<Boolean>(true)

    private fun validateValue(text: String?): ValidationResult {
        val validationResult = validator?.validate(text) ?: throw IllegalStateException("No validator set")
        error.value = validationResult.message.takeIf { validationResult.isValid.not() }
        return validationResult
    }

    override fun hasChanges(): Boolean {
        val changed = hasChanged
        if(changed != validity.value) {
            validity.postValue(changed)
        }
        return changed
    }

    override fun validate() = validateValue(value.value)

    override fun formatValue() {
        // With no formatter, or a null result, value is left untouched; otherwise the new text
        // arrives asynchronously.
        val formattedValue = formatter?.format(value.value) ?: return
        value.postValue(formattedValue)
    }

    /**
     * The baseline is always replaced, but value is posted only for non-null text, and
     * asynchronously, so a change check right after this call still sees the old value.
     */
    fun setText(text: String?) {
        this.text = text
        if(text != null) {
            value.postValue(text)
        }
    }

}
