/*
 * The base for data-binding screens: onCreateView inflates layoutId into a binding that lives from
 * view creation until onDestroyView. onViewCreated then routes the view model's fragment,
 * fragment-with-options and intent events to navigate, showFragment and startActivity, and only
 * afterwards calls onReady. The view model's lifecycle calls follow the fragment's. onStart and
 * onResume reach it after super, while onPause, onStop and onDestroy reach it before super, so it
 * is notified inside the fragment's live phase both ways. Subclasses that override onCreateView
 * must call super, or binding throws.
 */
package ch.pelsanix.mobile.myhelsana.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Fragment with a data-binding layout bound to its view model; relays the view model's navigation
 * events and lifecycle.
 */
abstract class BindingFragment<VM : BaseViewModel, VB : ViewDataBinding> : BaseFragment(), BindingViewModelHost<VM, VB> {

    abstract override val viewModel: VM

    /**
     * Null outside the view's lifetime; onDestroyView resets it so the fragment does not keep the
     * destroyed view hierarchy.
     */
    private var viewBinding: VB? = null

    /** The binding while the view exists; screens read it from onViewCreated until onDestroyView. */
    override val binding: VB
        get() = checkNotNull(viewBinding) { "View binding was found null, did you forget to call super.onCreateView()" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Passes the view's lifecycle owner, not the fragment's, so bindings end with the view.
        return bindWithLifecycle(viewLifecycleOwner)?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes these observers in onDestroyView, so a
        // recreated view does not register them twice; null events are ignored.
        viewModel.fragmentEvent.observe(viewLifecycleOwner) { it?.let(::navigate) }
        viewModel.fragmentOptionsEvent.observe(viewLifecycleOwner) { it?.let { (fragment, type) -> showFragment(fragment, type) } }
        viewModel.intentEvent.observe(viewLifecycleOwner) { it?.let(::startActivity) }
        // Called after the observers exist, so events raised from onReady are delivered.
        viewModel.onReady()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        viewModel.onPause()
        super.onPause()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }
}
