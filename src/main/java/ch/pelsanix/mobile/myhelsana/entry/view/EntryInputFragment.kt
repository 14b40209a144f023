/*
 * Provides the shared base for credential entry screens. Each subclass lists its inputs and a
 * submit action. A "next" menu item stays enabled only while every field has text and no request
 * is loading. View model results are packed into a Bundle and passed to the host's
 * AuthStateListener, and "info" and "error" arguments are shown through the view model when the
 * view is created.
 */
package ch.pelsanix.mobile.myhelsana.entry.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.BaseAuthViewModel
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.LoginResult
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.shared.bindEditorAction
import ch.pelsanix.mobile.myhelsana.util.addTextChangedListener as afterTextChanged
import ch.pelsanix.myPelsanix.R

abstract class EntryInputFragment<VM, VB> :
    BindingFragment<VM, VB>(),
    ListenerHost
        where
            VM : BaseAuthViewModel,
            VB : ViewDataBinding {

    private var nextMenuItem: MenuItem? = null

    abstract val inputFields: List<EditText>

    protected open val defaultInfo: String? get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before the menu callbacks can happen; without it onCreateOptionsMenu is
        // never called, so neither the next item nor the text watchers would exist.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.login, menu)
        nextMenuItem = menu.findItem(R.id.next)
        // The watchers are attached here because nextMenuItem only exists once the menu is
        // inflated, and setupTextWatchers sets the item's first enabled state right away.
        setupTextWatchers()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.next -> onSubmit()
        }
        return super.onOptionsItemSelected(item)
    }

    abstract fun onSubmit()

    // Without a listener the bundle is built and then dropped.
    protected open fun sendResult(result: LoginResult) {
        Bundle().apply {
            putString("response", result.response)
            putString("info", result.info)
            putString("error", result.error)
        }.also { listener?.onStateChanged(result.state, it) }
    }

    // For example, one empty field among two filled ones makes this false.
    protected open fun isInputValid() = inputFields.all { !it.text.isNullOrEmpty() }

    protected fun setupTextWatchers() {
        inputFields.forEach { it.afterTextChanged { updateNextItem() } }
        updateNextItem()
    }

    // The keyboard action of the first field submits only when every field is filled
    protected fun setupSubmitOnDone() {
        inputFields.first().bindEditorAction {
            // The validity result is handed back to bindEditorAction, so an incomplete form does
            // not submit.
            isInputValid().also { if (it) onSubmit() }
        }
    }

    protected open fun setInputsEnabled(isEnabled: Boolean) {
        inputFields.forEach { it.isEnabled = isEnabled }
        // Loading always disables next, even for valid input.
        val enabledNext = isEnabled && isInputValid()
        nextMenuItem?.isEnabled = enabledNext
    }

    private fun updateNextItem() {
        nextMenuItem?.isEnabled = isInputValid()
    }

    // This yields defaultValue when there are no arguments, no such key or a null value.
    private fun getArgument(key: String, defaultValue: String? = null): String? = arguments?.getString(key, defaultValue) ?: defaultValue

    private fun observeResult() = viewModel.resultEvents.observe(viewLifecycleOwner) { onResultChanged(it) }

    private fun onResultChanged(result: LoginResult?) {
        result?.also { sendResult(it) }
    }

    private fun observeLoading() = viewModel.loading.observe(viewLifecycleOwner) { onLoadingChanged(it) }

    private fun onLoadingChanged(isLoading: Boolean?) {
        // Loading true disables the inputs and false re-enables them; null leaves them unchanged.
        isLoading?.also { setInputsEnabled(!it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSubmitOnDone()
        observeResult()
        observeLoading()
        // An "info" argument overrides defaultInfo, and "error" has no default, so nothing is
        // shown when it is absent.
        getArgument("info", defaultInfo)?.also { viewModel.showInfo(it) }
        getArgument("error")?.also { viewModel.showError(it) }
    }
}
