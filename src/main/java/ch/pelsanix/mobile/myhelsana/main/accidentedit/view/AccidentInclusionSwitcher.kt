/*
 * Shows one button per inclusion type published by the holder's inclusionTypes LiveData and writes
 * the clicked type back to its inclusionType. createView must run first: it inflates the binding
 * whose container receives the buttons, then starts observing. Each new list rebuilds all buttons
 * and re-applies the current selection.
 */
package ch.pelsanix.mobile.myhelsana.main.accidentedit.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.AccidentEditBinding5 as ViewAccidentInclusionSwitcherBinding
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.AccidentInclusionType
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel.AccidentInclusionHolder
import ch.pelsanix.myPelsanix.R

class AccidentInclusionSwitcher(private val fragment: BindingFragment<*, *>, private val vm: AccidentInclusionHolder) {
    private val context: Context = fragment.requireContext()

    private val buttons = ArrayList<AccidentInclusionButton>()
    private var binding: ViewAccidentInclusionSwitcherBinding? = null

    private fun observeInclusions() {
        vm.inclusionTypes.observe(fragment.viewLifecycleOwner) { onInclusionsChanged(it) }
    }

    /**
     * A null list is ignored, so the buttons already shown stay as they are.
     */
    private fun onInclusionsChanged(list: List<AccidentInclusionType>?) {
        list?.let {
            rebuildButtons(it)
        }
    }

    /**
     * Only a button whose type equals the given one is activated; all the others are deactivated,
     * so a type with no button leaves none active.
     */
    private fun updateSelection(type: AccidentInclusionType) {
        buttons.forEach { button ->
            button.isActivated = button.accidentInclusion == type
        }
    }

    /**
     * Old buttons and views are dropped first, so the row mirrors only the latest list. If binding
     * is still null, the buttons are built but never attached.
     */
    private fun rebuildButtons(list: List<AccidentInclusionType>) {
        buttons.clear()
        
        val container = binding?.container
        container?.removeAllViews()

        list.forEach { type ->
            val view = LayoutInflater.from(context).inflate(R.layout.button_accident_inclusion, container, false)
            val button = view as AccidentInclusionButton

            button.accidentInclusion = type

            buttons.add(button)
            container?.addView(view)

            view.setOnClickListener { onButtonClicked(type, it) }
        }

        // Marks the button of the type already chosen, so a rebuild keeps the visible selection.
        vm.inclusionType.value?.let { updateSelection(it)}
    }

    private fun onButtonClicked(accidentInclusion: AccidentInclusionType, view: View) {
        vm.inclusionType.value = accidentInclusion
    }

    fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // attachToParent is true, so the inflated layout is added to the container here.
        binding = DataBindingUtil.inflate<ViewAccidentInclusionSwitcherBinding>(inflater, R.layout.view_accident_inclusion_switcher, container, true).apply {
            lifecycleOwner = fragment
            setViewModel(this@AccidentInclusionSwitcher.vm)
        }

        observeInclusions()

        return binding!!.root
    }
}
