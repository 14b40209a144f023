/*
 * Shows a bottom sheet of demo options whose layout is bound to the EntryViewModel it shares with
 * the host activity. Any emission of the view model's infoMessage closes the sheet.
 */
package ch.pelsanix.mobile.myhelsana.entry.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.EntryBinding2
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.EntryViewModel
import ch.pelsanix.mobile.myhelsana.main.BaseBindingBottomSheet
import ch.pelsanix.myPelsanix.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DemoOptionsFragment : BaseBindingBottomSheet<EntryBinding2>() {

    companion object {

        fun create() = DemoOptionsFragment()
    }

    val viewModel by sharedViewModel<EntryViewModel>()

    override val layoutId = R.layout.fragment_demo_options

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Binding may be null, in which case onCreateView returns null.
        binding?.setViewModel(viewModel)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.infoMessage.observe(viewLifecycleOwner) { onDemoSelected(it) }
    }

    /**
     * The demo name is not inspected; every emission, including null, simply dismisses the sheet.
     */
    private fun onDemoSelected(demoName: String?) {
        dismiss()
    }
}
