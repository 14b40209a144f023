/*
 * Shows partner selection tips, binding the DravoVexType passed in the arguments as shared state
 * next to the activity-scoped DravoVexViewModel. It must be built through newInstance, because
 * onCreateView reads the type from the arguments Bundle that newInstance fills.
 */
package ch.pelsanix.mobile.myhelsana.main.health.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dravovex.DravoVexType
import app.databinding.SharedViewModelBinding
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BaseFragment
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel
import ch.pelsanix.myPelsanix.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PartnerSelectionFragment : BindingFragment<DravoVexViewModel, SharedViewModelBinding>() {

    private val dravoVexViewModel: DravoVexViewModel by sharedViewModel()
    override val viewModel: DravoVexViewModel get() = dravoVexViewModel

    override val layoutId = R.layout.fragment_partner_selection_tip
    override val screenType: AnalyticsTracker.ScreenView = AnalyticsTracker.ScreenView.HEALTH_PARTNER_SELECTION_TIPS

    /**
     * Read from the arguments on every access. requireArguments throws when no Bundle is set, and
     * the cast fails when the key is absent.
     */
    private val userType: DravoVexType
        get() = requireArguments().getSerializable(EXTRA_USER_TYPE) as DravoVexType

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(null, BaseFragment.NavigationAction.CLOSE, R.string.gesundheit_person_selection)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // This runs after super.onCreateView has created the binding, so the state is in place
        // before the view is returned and before onViewCreated runs.
        requireViewBinding().apply {
            setSharedState(userType)
        }
        return view
    }

    companion object {
        const val EXTRA_USER_TYPE = "USER_TYPE"
        /**
         * Stores the type under EXTRA_USER_TYPE, the same key that userType reads back.
         */
        fun newInstance(dravoVexUserType: DravoVexType): PartnerSelectionFragment {
            val fragment = PartnerSelectionFragment()
            val args = Bundle()
            args.putSerializable(EXTRA_USER_TYPE, dravoVexUserType)
            fragment.arguments = args
            return fragment
        }
    }
}
