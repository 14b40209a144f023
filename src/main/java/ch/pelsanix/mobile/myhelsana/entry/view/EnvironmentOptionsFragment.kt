/*
 * Shows a bottom sheet that lists five backend stages for selection. Every row shares the view
 * model's stageEvent. When that event carries a non-null stage, the stage is passed to the
 * delegate given to create and the sheet closes. The delegate must be set before a choice is made,
 * or the choice only dismisses the sheet.
 */
package ch.pelsanix.mobile.myhelsana.entry.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.ResultListener
import app.databinding.EntryListBinding
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.StageSelectViewModel
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.StageSelection
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.myhelsana.main.BaseBindingBottomSheet
import ch.pelsanix.myPelsanix.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import recycler.ModelAdapter

class EnvironmentOptionsFragment : BaseBindingBottomSheet<EntryListBinding>() {

    companion object {

        fun create(delegate: ResultListener): EnvironmentOptionsFragment {
            return EnvironmentOptionsFragment().also { it.setDelegate(delegate) }
        }
    }

    override val layoutId: Int get() = R.layout.fragment_environment_options

    /**
     * The delegate is held only in this field, not in the arguments, so a null delegate just means
     * nothing is reported.
     */
    private var delegate: ResultListener? = null

    val viewModel by viewModel<StageSelectViewModel>()

    fun setDelegate(delegate: ResultListener?) {
        this.delegate = delegate
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding?.setViewModel(viewModel)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupEnvironmentList()
        observeStage()
    }

    private fun setupEnvironmentList() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // Every row gets the same stageEvent that observeStage watches. All rows use
        // item_environment, and the adapter is tied to the view lifecycle.
        binding?.recyclerView?.adapter = ModelAdapter(listOf(
                StageSelection(Environment.Stage.LOCAL, viewModel.stageEvent),
                StageSelection(Environment.Stage.DEVELOPMENT, viewModel.stageEvent),
                StageSelection(Environment.Stage.INTEGRATION, viewModel.stageEvent),
                StageSelection(Environment.Stage.PREPROD, viewModel.stageEvent),
                StageSelection(Environment.Stage.PREPROD02, viewModel.stageEvent),
        ), { R.layout.item_environment }, viewLifecycleOwner)
    }

    private fun observeStage() {
        // Null values are skipped, so only an actual stage reaches onStageChanged.
        viewModel.stageEvent.observe(viewLifecycleOwner) { it?.let(::onStageChanged) }
    }

    private fun onStageChanged(stage: Environment.Stage) {
        // The result is reported before dismiss, so the delegate receives it while the sheet still
        // exists.
        delegate?.onResult(stage)
        dismiss()
    }
}
