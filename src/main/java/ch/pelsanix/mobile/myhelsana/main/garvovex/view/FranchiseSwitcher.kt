/*
 * Builds a grid of selectable franchise buttons from the model's buttonList and keeps their
 * highlight in step with activeFranchise. inflate must run first, because it creates the lateinit
 * binding that rendering uses and registers both observers on the fragment's viewLifecycleOwner.
 * Each buttonList emission rebuilds the whole grid and refills the buttons list. A click writes
 * the tapped franchise into activeFranchise, and the observer on that value then re-highlights the
 * buttons. The buttons list is the state that rendering and highlighting share.
 */
package ch.pelsanix.mobile.myhelsana.main.garvovex.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.GarvoVexBinding as FranchiseSwitcherBinding
import app.information.FranchiseItemsWrapper
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel.FranchiseButtonsModel
import ch.pelsanix.myPelsanix.R

class FranchiseSwitcher internal constructor(private val fragment: BindingFragment<*, *>, private val viewModel: FranchiseButtonsModel) {

    /**
     * This is read once, when the switcher is constructed, and is later used to obtain the
     * LayoutInflater.
     */
    private val context: Context? = fragment.context
    /**
     * This holds every button currently in the grid, in list order, and highlightSelected walks
     * it.
     */
    private val buttons: ArrayList<FranchiseButton> = arrayListOf()
    private lateinit var binding: FranchiseSwitcherBinding

    private fun highlightSelected(franchise: Franchise) {
        // Only the button of the selected franchise stays highlighted
        for (button in buttons) {
            // The check uses identity (===), so a button is activated only when its franchise is
            // the very instance that was passed in.
            button.isActivated = button.franchise === franchise
        }
    }

    private fun renderButtons(franchiseList: List<FranchiseItemsWrapper>) {
        // Both the tracked buttons and the grid's views are cleared, so a new emission replaces
        // the grid instead of appending to it.
        buttons.clear()
        val layout = binding.gridLayout
        layout.removeAllViews()
        val inflater = LayoutInflater.from(context)
        // Items are laid out in pairs, one row for every two items
        for (i in franchiseList.indices) {
            // An odd index closes a row with the previous item. With 4 items, rows hold 0-1 and
            // 2-3; a fifth item at index 4 is even and gets a row of its own.
            if (i % 2 != 0) {
                //inflate the row container
                val lineContainer = inflater.inflate(R.layout.view_franchise_button_line_container, layout, false)
                // The row layout is cast to LinearLayout so buttons can be added to it. The
                // inflated layout must be a LinearLayout, or this cast throws.
                val lineLayout = lineContainer as LinearLayout

                //inflate the left item of the row.
                val leftInflate = inflater.inflate(R.layout.button_franchise, lineLayout, false)
                val leftButton = leftInflate as FranchiseButton
                leftButton.franchise = franchiseList[i - 1].franchise
                // disabled is forced non-null with !!, so a null flag throws here. When the flag
                // is true, the button is disabled.
                leftButton.isEnabled = !franchiseList[i - 1].disabled!!
                buttons.add(leftButton)
                lineLayout.addView(leftInflate)
                // The listener captures i, so each button writes its own item's franchise into
                // activeFranchise.
                leftInflate.setOnClickListener { viewModel.activeFranchise.value = franchiseList[i - 1].franchise }

                //inflate the right item of the row.
                val rightInflate = inflater.inflate(R.layout.button_franchise, lineLayout, false)
                val rightButton = rightInflate as FranchiseButton
                rightButton.franchise = franchiseList[i].franchise
                rightButton.isEnabled = !franchiseList[i].disabled!!
                buttons.add(rightButton)
                lineLayout.addView(rightInflate)
                rightInflate.setOnClickListener { viewModel.activeFranchise.value = franchiseList[i].franchise }
                layout.addView(lineContainer)
            } else if (i == franchiseList.lastIndex) {
                //inflate a row holding only the last item.
                val lineContainer = inflater.inflate(R.layout.view_franchise_button_line_container, layout, false)
                val lineLayout = lineContainer as LinearLayout
                val singleInflate = inflater.inflate(R.layout.button_franchise, lineLayout, false)
                val singleButton = singleInflate as FranchiseButton
                singleButton.franchise = franchiseList[i].franchise
                singleButton.isEnabled = !franchiseList[i].disabled!!
                buttons.add(singleButton)
                lineLayout.addView(singleInflate)
                singleInflate.setOnClickListener { viewModel.activeFranchise.value = franchiseList[i].franchise }
                layout.addView(lineContainer)
            }
        }
        // Newly inflated buttons start unactivated, so the current selection is applied again
        // here. If no franchise is selected yet, nothing is highlighted.
        viewModel.activeFranchise.value?.let { highlightSelected(it) }
    }

    fun inflate(inflater: LayoutInflater, container: ViewGroup): View {
        // With attachToRoot set to true, the switcher's layout is added straight into container.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_franchise_switcher, container, true)
        // Setting the fragment as lifecycleOwner lets LiveData used in the layout's binding
        // expressions update the views.
        binding.lifecycleOwner = fragment
        binding.setViewModel(viewModel)
        observeFranchiseItems()
        observeFranchise()
        return binding.root
    }

    private fun observeFranchiseItems() {
        viewModel.buttonList.observe(fragment.viewLifecycleOwner) { franchiseItems: List<FranchiseItemsWrapper> ->
            if (franchiseItems.isNotEmpty()) {
                renderButtons(franchiseItems)
            }
        }
    }

    private fun observeFranchise() {
        viewModel.activeFranchise.observe(fragment.viewLifecycleOwner) { franchise: Franchise -> highlightSelected(franchise) }
    }

}
