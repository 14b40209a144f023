/*
 * Keeps track of which radio field in a list is selected and tells registered listeners about it.
 * Each field's selected LiveData is added as a source of modelsLiveData. When a field reports
 * checked and is not already the selection, it becomes selectedModel, and the listeners run in the
 * order they were registered.
 */
package app.selection

import androidx.lifecycle.MediatorLiveData
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioButtonFormField

open class SingleChoiceGroup<T>(
        models: List<RadioButtonFormField<T>>,
        private val hint: String?)
{
    private val listeners = ArrayList<(model: RadioButtonFormField<T>) -> Unit>()

    val modelsLiveData = MediatorLiveData<List<RadioButtonFormField<T>>>()

    open var selectedModel: RadioButtonFormField<T>? = null
    get()
    {
        return field
    }
    set(value)
    {
        field = value
    }

    private fun notifyListeners(model: RadioButtonFormField<T>)
    {
        listeners.forEach {
            it.invoke(model)
        }
    }

    init
    {
        modelsLiveData.value = models

        if (models.isNotEmpty()) {
            bindModels(models)
        }
    }

    private fun bindModels(list: List<RadioButtonFormField<T>>)
    {
        list.forEach {
            // MediatorLiveData passes source changes on only while modelsLiveData itself has an
            // active observer.
            modelsLiveData.addSource(it.selected)
            {
                checked ->
                if(checked && (selectedModel != it)) {
                    selectedModel = it
                    notifyModelSelected(it)
                }
            }
        }

        modelsLiveData.postValue(list)
    }

    open fun notifyModelSelected(model: RadioButtonFormField<T>)
    {
        notifyListeners(model)
    }

    open fun addListener(listener : (model: RadioButtonFormField<T>) -> Unit)
    {
        listeners.add(listener)
    }

    open fun clearListeners()
    {
        listeners.clear()
    }

    open fun clearSelection()
    {
        // Only forgets the selection; the fields' selected values and the listeners are left
        // unchanged.
        selectedModel = null
    }

    // Replacing the models detaches the old ones' selection sources before binding the new ones
    open var models: List<RadioButtonFormField<T>> = models
    set(value)
    {
        field.forEach {
            modelsLiveData.removeSource(it.selected)
        }

        field = value
        bindModels(value)
    }

    open fun selectModel(model: RadioButtonFormField<T>)
    {
        selectedModel = model
        model.selected.postValue(true)

        notifyModelSelected(model)
    }
}
