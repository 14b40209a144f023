package forms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.FormRadioBinding
import app.databinding.RadioFormFieldBinding
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioGroupFormField
import ch.pelsanix.mobile.myhelsana.util.FormFieldCasts
import ch.pelsanix.myPelsanix.R

/**
 * View of a RadioGroupFormField: inflates the group layout into a container and keeps one radio
 * button, bound to its model, for each model the field holds (rebuilt when the models change).
 */
class RadioButtonsForm<T>(
    private val fragment: Fragment,
    private val field: RadioGroupFormField<T>
) {

    fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val owner = fragment.viewLifecycleOwner
        val group = DataBindingUtil.inflate<RadioFormFieldBinding>(inflater, R.layout.formfield_radio_buttons, container, true)
        group.lifecycleOwner = owner
        group.setFormField(FormFieldCasts.castToObject(field))
        field.modelsLiveData.observe(owner) { models ->
            group.radioGroup.removeAllViews()
            models.orEmpty().forEach { model ->
                val button = DataBindingUtil.inflate<FormRadioBinding>(inflater, R.layout.radio_button, group.radioGroup, true)
                button.lifecycleOwner = owner
                button.setFormField(model)
            }
        }
        return group.root
    }
}
