/*
 * Common contract of form fields: observable label and error text, optional info, visibility, and
 * hooks for change detection, validation and value formatting.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.formfields

import androidx.lifecycle.MutableLiveData
import app.validation.ValidationResult
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText

/**
 * Form field base abstraction.
 */
interface FormField {
    val label: MutableLiveData<LocalizedText>

    val info: LocalizedText?

    val error: MutableLiveData<String>

    fun isVisible(): Boolean = true

    fun hasChanges(): Boolean

    fun validate(): ValidationResult

    fun formatValue()
}
