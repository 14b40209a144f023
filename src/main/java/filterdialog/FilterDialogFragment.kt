/*
 * Builds a full-screen filter dialog from a FilterHost. After the view is created, it sets up a
 * toolbar, adds one group layout per filter group with a checkbox per filter model, and then
 * watches the host's status. The host must be assigned before onViewCreated; with none, no groups
 * appear and the toolbar actions do nothing. Closing the dialog resets the host, the check action
 * asks it to refresh, and any later status emission dismisses the dialog.
 */
package filterdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import app.databinding.CheckboxBinding
import app.databinding.ContractLayoutBinding
import app.databinding.PlainLayoutBinding
import ch.pelsanix.mobile.myhelsana.main.BaseBindingDialogFragment
import ch.pelsanix.myPelsanix.R
import filter.FilterHost

open class FilterDialogFragment<T> : BaseBindingDialogFragment<PlainLayoutBinding>() {
    protected var presenter: FilterHost<T>? = null

    override val layoutId: Int get() {
        return R.layout.dialog_filter
    }

    /**
     * Each group and checkbox layout is attached to its parent as it is inflated, so the on-screen
     * order follows filterGroups and each group's filterModels.
     */
    private fun addFilterGroups() {
        val inflater = LayoutInflater.from(requireActivity())
        val filterGroups = presenter?.filterGroupList?.filterGroups ?: emptyList()
        filterGroups.forEach {
            val filterGroupBinding = DataBindingUtil.inflate<ContractLayoutBinding>(inflater, R.layout.view_filter_group, binding?.rootLayout, true)
            filterGroupBinding.setViewModel(it)
            val layout = filterGroupBinding.contractLayout
            it.filterModels.forEach { vm ->
                val bindings = DataBindingUtil.inflate<CheckboxBinding>(inflater, R.layout.checkbox, layout, true)
                bindings.setFormField(vm)
                // With a lifecycle owner bound, observable values in the form field keep the
                // checkbox current while the view exists.
                bindings.setLifecycleOwner(viewLifecycleOwner)
            }
            // Separator between groups, not after the last one
            if (it != filterGroups.last()) {
                inflater.inflate(R.layout.list_separator_no_margin, binding?.rootLayout)
            }
        }
    }

    private fun setupToolbar() {
        val toolbar = binding?.separator as Toolbar
        toolbar.title = getString(R.string.general_filter)
        toolbar.navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.abc_ic_clear_material, null)
        toolbar.setNavigationOnClickListener {
            this.dismiss()
            presenter?.reset()
        }
        toolbar.inflateMenu(R.menu.check)
        // The check item only triggers refresh; the dialog closes later, when observeResults sees
        // a status emission.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.check -> {
                    presenter?.refresh()
                    true
                }
                else -> false
            }
        }
    }

    private fun observeResults() {
        presenter?.status?.observe(viewLifecycleOwner) {
            dismiss()
        }
    }

    /**
     * Renamed on the JVM because the protected var presenter already generates a setPresenter
     * setter with the same signature.
     */
    @JvmName("assignPresenter")
    protected fun setPresenter(viewModel: FilterHost<T>?) {
        this.presenter = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the full-screen style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullscreenTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): android.view.View? {
        return inflate(inflater, container, state)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        addFilterGroups()
        observeResults()
    }
}
