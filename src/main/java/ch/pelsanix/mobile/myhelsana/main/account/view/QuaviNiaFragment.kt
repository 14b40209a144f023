/*
 * Shows a settings screen of four checkbox fields, each bound to a form model on the view model,
 * with a check menu action that asks the view model to save. Two LiveData events from the view
 * model drive the screen: one toggles whether the check item is enabled, and the other reports a
 * completed update to the Callback given to newInstance.
 */
package ch.pelsanix.mobile.myhelsana.main.account.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.QuaviNiaViewModel2 as QuaviNiaEditViewModel
import app.databinding.AccountBinding4 as AccountBinding
import app.databinding.CheckboxBinding as CheckBoxFieldBinding
import preferences.DocumentPreferencesCallback as Callback
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuaviNiaFragment : BindingFragment<QuaviNiaEditViewModel, AccountBinding>() {

    companion object {
        /**
         * The delegate is stored directly in callback, which handleSaveEvent later invokes when
         * the update completes.
         */
        fun newInstance(delegate: Callback): QuaviNiaFragment {
            return QuaviNiaFragment().apply { callback = delegate }
        }
    }

    override val layoutId = R.layout.fragment_document_preferences
    override val viewModel by viewModel<QuaviNiaEditViewModel>()

    var callback: Callback? = null

    /**
     * Stays null until onCreateOptionsMenu runs, so setCheckItemEnabled calls made before the menu
     * exists have no effect.
     */
    private var checkItem: MenuItem? = null

    override val screenType = AnalyticsTracker.ScreenView.DOCUMENT_PREFERENCES

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without this flag the framework would not call onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.check, menu)
        checkItem = menu.findItem(R.id.check)
        // The item starts enabled every time the menu is created, whatever the observer last
        // received.
        setCheckItemEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the check click, while false leaves other items to other
        // handlers.
        return if (item.itemId == R.id.check) {
            viewModel.save()
            true
        } else {
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so each new view registers fresh ones and they
        // stop when the view is destroyed.
        observeEnabled()
        observeSaveEvent()

        addCheckboxes()

        // Loading runs only on first creation, so after recreation the view model's existing data
        // is kept and not fetched again.
        if (savedInstanceState == null) {
            viewModel.loadQuaviNia()
        }
    }

    private fun setCheckItemEnabled(value: Boolean) {
        checkItem?.isEnabled = value
    }

    /**
     * Each inflate attaches a new checkbox to container, since attachToRoot is true, giving the
     * order police, steuerauszug, praemienrechnung, leistungsabrechnung. The lifecycleOwner lets
     * each binding follow LiveData changes.
     */
    private fun addCheckboxes() {
        val inflater = LayoutInflater.from(context)
        binding.container.let { root ->
            DataBindingUtil.inflate<CheckBoxFieldBinding>(inflater, R.layout.checkbox, root, true).apply {
                lifecycleOwner = viewLifecycleOwner
                setFormField(viewModel.policeCheckboxModel)
            }
            DataBindingUtil.inflate<CheckBoxFieldBinding>(inflater, R.layout.checkbox, root, true).apply {
                lifecycleOwner = viewLifecycleOwner
                setFormField(viewModel.steuerauszugCheckboxModel)
            }
            DataBindingUtil.inflate<CheckBoxFieldBinding>(inflater, R.layout.checkbox, root, true).apply {
                lifecycleOwner = viewLifecycleOwner
                setFormField(viewModel.praemienrechnungCheckBoxModel)
            }
            DataBindingUtil.inflate<CheckBoxFieldBinding>(inflater, R.layout.checkbox, root, true).apply {
                lifecycleOwner = viewLifecycleOwner
                setFormField(viewModel.leistungsabrechnungCheckboxModel)
            }
        }
    }

    private fun observeEnabled() {
        viewModel.saveFinishedEvent.observe(viewLifecycleOwner, Observer(::handleEnabledChanged))
    }

    /**
     * A null emission is ignored, leaving the check item unchanged.
     */
    private fun handleEnabledChanged(enabled: Boolean?) {
        enabled?.let { setCheckItemEnabled(it) }
    }

    private fun observeSaveEvent() {
        viewModel.updateCompletedEvent.observe(viewLifecycleOwner, Observer(::handleSaveEvent))
    }

    /**
     * Only the arrival of the event matters. callback must be set before it fires, because the !!
     * throws when it is null.
     */
    private fun handleSaveEvent(@Suppress("UNUSED_PARAMETER") value: Void?) {
        callback!!.onPreferencesSaved()
    }
}
