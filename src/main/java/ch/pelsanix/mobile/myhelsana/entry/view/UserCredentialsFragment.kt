/*
 * Runs the username and password login screen. The fragment watches view model events to open URLs
 * and to start biometric saving or loading of credentials. On submit it asks for SMS user consent
 * and then starts the mTAN login. Saving credentials runs on the UI thread while trying to hold
 * the session view model's logout mutex, which either callback releases before the pending login
 * goes on with a true or false flag. Biometric errors become a silent return, a toast, a dialog
 * that turns the biometric state off, or a crash report.
 */
package ch.pelsanix.mobile.myhelsana.entry.view

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.EditText
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import app.auth.AuthStateListener
import app.auth.LoginState
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.LoginResult
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.LoginViewModel
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.SessionViewModel
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.helpers.BiometricAuthHelper
import ch.pelsanix.mobile.myhelsana.helpers.CrashReporter
import ch.pelsanix.mobile.myhelsana.helpers.Credentials
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService
import ch.pelsanix.mobile.myhelsana.util.runOnUiThread
import ch.pelsanix.mobile.myhelsana.util.showKeyboard
import ch.pelsanix.myPelsanix.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.EntryBinding3
import app.log.AppLog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserCredentialsFragment : EntryInputFragment<LoginViewModel, EntryBinding3>() {
	override var listener: AuthStateListener? = null

	override val viewModel: LoginViewModel by viewModel()

	private val credentialsViewModel: SessionViewModel by sharedViewModel()
	private val biometricHelper: BiometricAuthHelper by inject()
	private val authService: DeviceService by inject()

	override val screenType: AnalyticsTracker.ScreenView
		get() = AnalyticsTracker.ScreenView.LOGIN
	override val layoutId: Int
		get() = R.layout.fragment_usercredentials
	override val defaultInfo: String?
		get() = context?.getString(R.string.login_start)

	override val inputFields: List<EditText> get() = listOf(requireViewBinding().secondInput, requireViewBinding().firstInput)

	private fun observeEvents() {
		viewModel.biometricLoginEvent.observe(viewLifecycleOwner) { startBiometricSave() }
		viewModel.biometricPromptEvent.observe(viewLifecycleOwner) { startBiometricLoad() }
	}

	private fun observeUrlEvents() {
		viewModel.loginUrlEvent.observe(viewLifecycleOwner) { url -> url?.let(authService::openUrl) }
	}

	override fun sendResult(result: LoginResult) {
		// Autofill is committed only when the result moves on to an mTAN or OTP step and
		// biometrics are off; every other result goes straight to the base class.
		if (result.state in listOf(LoginState.mTAN, LoginState.OTP) && !viewModel.isBiometricEnabled) {
			commitAutofill()
		}
		super.sendResult(result)
	}

	private fun commitAutofill() {
		// AutofillManager exists only from API 26, so on older devices nothing is committed.
		if (Build.VERSION.SDK_INT >= 26) {
			val autofillManager: AutofillManager? = context?.getSystemService(AutofillManager::class.java)
			autofillManager?.commit()
		}
	}

	override fun onSubmit() {
		// Consent is requested before the login starts, so the retriever is already listening when
		// an SMS for this login arrives.
		requestSmsConsent()
		viewModel.startMtanLogin()
	}

	/* Biometrics */

	private fun startBiometricLoad() {
		// Below API 23 this returns without calling either callback, so the view model receives no
		// credentials.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
		AppLog.info("Starting biometric authentication to load the credentials")
		biometricHelper.loadCredentials(this, { credentials ->
			AppLog.info("Biometric authentication successful (loaded credentials)")
			requestSmsConsent()
			viewModel.applyCredentials(credentials)
		}, { error, msg ->
			AppLog.info("Biometric authentication failed: $msg (error=$error)")
			handleBiometricError(error, msg)
		})
	}

	private fun startBiometricSave() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
		// Both fields must hold values here; a null in either throws before any prompt is shown.
		val credentials = Credentials(viewModel.usernameField.get()!!, viewModel.passwordField.get()!!)
		AppLog.info("Starting biometric authentication to save the credentials")
		runOnUiThread {
			val logoutMutex = credentialsViewModel.logoutMutex
			// A failed tryLock only logs an error and the prompt is still shown; the holdsLock
			// checks in both callbacks then skip the unlock.
			if (!logoutMutex.tryLock(this)) {
				AppLog.error(null, "Could not acquire lock to display the biometric prompt")
			}
			biometricHelper.saveCredentials(this@UserCredentialsFragment, credentials, {
				AppLog.info("Biometric authentication successful (saved credentials)")
				if (logoutMutex.holdsLock(this)) {
					logoutMutex.unlock()
				}
				// The flag tells the view model whether the save succeeded; the failure path
				// passes false before the error is handled.
				viewModel.continuePendingLogin(true)
				analyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.BIOMETRIC_SAVE_SUCCESS)
			}, { error, msg ->
				AppLog.info("Biometric authentication failed: $msg (error=$error)")
				if (logoutMutex.holdsLock(this)) {
					logoutMutex.unlock()
				}
				viewModel.continuePendingLogin(false)
				handleBiometricError(error, msg)
			})
		}
	}

	private fun handleBiometricError(error: BiometricAuthHelper.AuthResult, msg: String) {
		// Without an attached context no toast, dialog or state change happens.
		val context = this.context ?: return
		when (error) {
			is BiometricAuthHelper.AuthResult.BiometricError -> when (error.errorCode) {
				// User or system cancellation and the negative button end silently; any other
				// biometric code shows the message passed in.
				BiometricPrompt.ERROR_USER_CANCELED,
				BiometricPrompt.ERROR_CANCELED,
				BiometricPrompt.ERROR_NEGATIVE_BUTTON -> Unit
				else -> Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
			}
			is BiometricAuthHelper.AuthResult.UserNotAuthenticated -> {
				MaterialAlertDialogBuilder(context)
					.setTitle(R.string.login_biometric_error)
					.setMessage(R.string.login_biometric_error_user_not_authenticated)
					.setPositiveButton(android.R.string.ok, null)
					.create()
					.show()
				analyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.BIOMETRIC_ERROR_USER_NOT_AUTHENTICATED)
				// Besides the dialog, the biometric state is switched off so the view model stops
				// treating biometrics as on.
				viewModel.biometricEnabledState.postValue(false)
			}
			is BiometricAuthHelper.AuthResult.Other -> {
				Toast.makeText(context, R.string.login_biometric_error, Toast.LENGTH_LONG).show()
				CrashReporter.recordException(error.cause)
			}
		}
	}

	/* Lifecycle */

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		observeUrlEvents()
		observeEvents()
		// An error string passed through the newInstance bundle under "error" is shown as soon as
		// the view exists.
		arguments?.getString("error")?.let { viewModel.showError(it) }
		requireViewBinding().secondInput.showKeyboard()
	}

	private fun requestSmsConsent() {
		activity?.let {
			SmsRetriever.getClient(it)
				.startSmsUserConsent(null)
				.addOnFailureListener { error -> logSmsConsentError(error) }
		}
	}

	override fun isInputValid() = when {
		// While loading, only secondInput needs text, for example "1" is valid; otherwise the base
		// class rules apply.
		viewModel.isLoading -> requireViewBinding().secondInput.text?.isNotEmpty() == true
		else -> super.isInputValid()
	}

	override fun setInputsEnabled(enable: Boolean) {
		super.setInputsEnabled(enable)
		requireViewBinding().thirdErrorLayout.isEnabled = enable
		requireViewBinding().secondErrorLayout.isEnabled = enable
	}

	companion object {
		fun newInstance(listener: AuthStateListener, bundle: Bundle?): UserCredentialsFragment {
			val fragment = UserCredentialsFragment()
			fragment.listener = listener
			// A null bundle leaves arguments unset, so no error is shown on creation.
			bundle?.let { fragment.arguments = it }
			return fragment
		}
	}
}

/**
 * A consent failure is only logged; the login or credential load that asked for it still goes on.
 */
private fun logSmsConsentError(it: Exception) =
	AppLog.error(it, "Could not start sms user consent")
