/*
 * Hosts a nested stack of fragments inside a dialog, with its navigation state held in a
 * MainViewModel shared with the activity. Events from the view model drive the stack:
 * showFragmentEvent pushes a fragment, refreshEvent pops one or closes the dialog at the root, and
 * callbackEvent stores a dispose callback and then dismisses. The root fragment comes from
 * viewModel.currentFragment, which must be set before the view is created and is cleared again on
 * dismiss. For the toolbar types, messageEvent and uiEvent set the title and a
 * DialogToolbarConfig. That config is kept in the toolbar's tag so back presses can read its
 * navigation action.
 */
package ch.pelsanix.mobile.myhelsana

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import ch.pelsanix.mobile.myhelsana.main.BaseBindingDialogFragment
import ch.pelsanix.mobile.myhelsana.main.BaseFragment.NavigationAction
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.MainViewModel
import ch.pelsanix.mobile.myhelsana.util.NavigationMode
import ch.pelsanix.myPelsanix.R
import app.databinding.CollapsingHeaderBinding
import navigation.FragmentNavigator
import navigation.TransactionOptions
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Dialog that is hosting embedded MainActivities fragments
 * The "Activity" part is delegate to a MainViewModel that we share with our parent activity.
 * We are only concerned about holding all the needed objects that will help us host another Navigation graph
 *
 * In some cases this same model shares the visibility of the toolbar...
 */
class DialogHostFragment : BaseBindingDialogFragment<CollapsingHeaderBinding>(), FragmentNavigator.NavigatorHost {

    companion object {
        /**
         * Stores the type in the arguments, where dialogType reads it back, so the type survives
         * when the fragment manager recreates the dialog.
         */
        fun create(type: DialogType): DialogHostFragment {
            val fragment = DialogHostFragment()
            val args = Bundle().apply {
                putSerializable("DIALOG_TYPE", type)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: MainViewModel by sharedViewModel()

    /**
     * Created on first use, in onViewCreated or onSaveInstanceState, once childFragmentManager is
     * available; it drives the child container mainNavigationHost.
     */
    private val navigator: FragmentNavigator by lazy {
        FragmentNavigator(childFragmentManager, R.id.mainNavigationHost)
    }

    /**
     * Set from callbackEvent just before dismiss, and run once in onDestroyView.
     */
    private var _disposeCallback: (() -> Unit)? = null

    /**
     * Throws if the fragment was not built through create, because the arguments or the type would
     * be missing.
     */
    private val dialogType get() = requireArguments().getSerializable("DIALOG_TYPE") as DialogType

    /**
     * A single stack, so createFragment only ever gets index 0.
     */
    override val count: Int = 1
    override val layoutId = R.layout.dialog_fragment_container

    /**
     * Null when the binding is gone or its divider view is not a Toolbar, so every toolbar call
     * below is skipped in those cases.
     */
    fun getToolbar(): Toolbar? = binding?.divider as? Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // STANDARD and both toolbar types use the plain full-screen style, and FULL_SCREEN picks
        // the no-title variant except on Android 8.1 (O_MR1).
        when (dialogType) {
            DialogType.FULL_SCREEN -> {
                if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
                    setStyle(STYLE_NO_TITLE, R.style.AppTheme_DialogFullScreen_NoActionBar)
                } else {
                    setStyle(STYLE_NORMAL, R.style.AppTheme_DialogFullScreen)
                }
            }
            DialogType.MARGINS -> setStyle(STYLE_NORMAL, R.style.AppTheme_DialogMargins)
            else -> setStyle(STYLE_NORMAL, R.style.AppTheme_DialogFullScreen)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // Only the two toolbar types show the app bar and listen for the title and toolbar config;
        // STANDARD_TOOLBAR starts collapsed.
        if (dialogType == DialogType.STANDARD_TOOLBAR || dialogType == DialogType.STANDARD_COLLAPSING) {
            binding?.appBar?.visibility = View.VISIBLE
            if (dialogType == DialogType.STANDARD_TOOLBAR)
                binding?.appBar?.setExpanded(false)

            viewModel.messageEvent.observe(viewLifecycleOwner, Observer { title -> applyTitle(title) })
            viewModel.uiEvent.observe(viewLifecycleOwner, Observer { config -> config?.let(::applyToolbarConfig) })

        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Runs the stored callback after the view is gone, then drops it so a later view teardown
        // cannot run it a second time.
        _disposeCallback?.invoke()
        _disposeCallback = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves the child stack so that initialize can restore it from savedInstanceState.
        navigator.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireContext().applicationContext as MainApplication).apply {
            settings.refresh()
        }

        // FLAG_SECURE keeps the dialog's content out of screenshots and off non-secure displays.
        dialog?.window?.apply {
            setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        // currentFragment must be set before the dialog is shown, or createFragment throws.
        navigator.setRootFragments(listOf(viewModel.currentFragment))
        // Index 0 is the only root, which matches count = 1.
        navigator.initialize(0, savedInstanceState)

        viewModel.showFragmentEvent.observe(viewLifecycleOwner, Observer { fragment -> showFragment(fragment) })
        viewModel.refreshEvent.observe(viewLifecycleOwner, Observer { fragment -> handleBackRequest(fragment) })
        // Any callback event, null included, is the close signal: its handler stores the callback
        // and then dismisses.
        viewModel.callbackEvent.observe(viewLifecycleOwner, Observer { disposeCallback -> storeDisposeCallback(disposeCallback) })
    }

    override fun createFragment(index: Int): Fragment {
        // Any index above 0 fails, and the null check turns a missing start fragment into a clear
        // error.
        check(index <= 0) { "Need to send an index that we know" }
        return viewModel.currentFragment ?: throw IllegalStateException("Start fragment was found null")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                // Super is not called, so a back press never dismisses the dialog directly. A
                // CLOSE action or an empty pop stack closes through callbackEvent; otherwise the
                // menu is cleared so the revealed fragment can set its own, and one level is
                // popped.
                if ((getToolbar()?.tag as? DialogToolbarConfig)?.type == NavigationAction.CLOSE || navigator.isRootFragment()) {
                    viewModel.callbackEvent.clearValue()
                } else {
                    getToolbar()?.menu?.clear()
                    navigator.popFragment(NavigationMode.forward())
                }
            }
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Least we clean up any pending fragment
        navigator.clearStack(
            TransactionOptions.newBuilder()
                .allowStateLoss(true)
                .build()
        )
        viewModel.currentFragment = null
    }

    private fun applyTitle(title: String?) {
        binding?.collapsingToolbar?.title = title
    }

    private fun applyToolbarConfig(config: DialogToolbarConfig) {
        binding?.collapsingToolbar?.title = config.title
        getToolbar()?.run {
            // Kept on the toolbar so that onBackPressed can read the action type.
            tag = config
            navigationIcon = ResourcesCompat.getDrawable(resources, config.type.iconRes, null)
            setNavigationOnClickListener {
                onToolbarNavigationClick(config, it)
            }

            // A config without a menu turns options off; the menu is cleared only when a new one
            // is inflated, or on the push and pop paths.
            var hasMenu = false
            // Handle the menu
            config.menu?.let {
                setHasOptionsMenu(true)
                hasMenu = true
                menu.clear()
                inflateMenu(it)
            }

            if (!hasMenu) {
                setHasOptionsMenu(false)
            }

            // Finally really handle the menu clicks
            config.menuListener?.let {
                // A null listener leaves the previous listener in place.
                setOnMenuItemClickListener(it)
            }
        }
    }

    private fun onToolbarNavigationClick(config: DialogToolbarConfig, view: View?) {

        // A visible fragment that implements BackPressListener handles the click itself. Otherwise
        // BACK goes through refreshEvent, which pops or closes in handleBackRequest, and any other
        // action closes through callbackEvent.
        navigator.currentFragment.let { visibleFragment ->
            when (visibleFragment) {
                is BackPressListener -> visibleFragment.onBackAction()
                else -> if (config.type == NavigationAction.BACK) {
                    viewModel.refreshEvent.clearValue()
                } else {
                    viewModel.callbackEvent.clearValue()
                }
            }
        }
    }

    private fun showFragment(fragment: Fragment?) {
        fragment?.run {
            // Clearing first stops the previous fragment's items from staying on the toolbar until
            // the new config arrives.
            getToolbar()?.menu?.clear()
            navigator.pushFragment(
                this@run,
                NavigationMode.backward()
            )
        }
    }

    private fun handleBackRequest(v: Void?) {
        // At the root there is nothing to pop, so a back request closes the dialog instead.
        if (navigator.isRootFragment()) {
            viewModel.callbackEvent.clearValue()
        } else {
            getToolbar()?.menu?.clear()
            navigator.popFragment(NavigationMode.forward())
        }
    }

    private fun storeDisposeCallback(disposeCallback: (() -> Unit)?) {
        // Stored before dismiss so that onDestroyView, which follows the dismissal, can run it.
        _disposeCallback = disposeCallback
        dismiss()
    }
}
