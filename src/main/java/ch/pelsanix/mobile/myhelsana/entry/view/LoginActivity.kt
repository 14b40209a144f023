/*
 * Hosts the multi-step login flow, swapping one fragment per LoginState into the content container
 * as onStateChanged is called by the fragments, which get this activity as their listener. On
 * LoggedIn it either returns to a waiting invoice upload or opens MainActivity, then closes
 * itself. While started it also listens for SMS Retriever broadcasts and, on success, launches the
 * consent intent whose result text is passed on to the view model. Back logs the user out before
 * closing, while the toolbar close button only finishes.
 */
package ch.pelsanix.mobile.myhelsana.entry.view

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.auth.AuthStateListener
import app.auth.LoginState
import app.auth.SmsCodeContract
import ch.pelsanix.mobile.myhelsana.BaseActivity
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.SessionViewModel
import ch.pelsanix.mobile.myhelsana.helpers.SessionNavigator
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.myPelsanix.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import app.databinding.TwoLayoutBinding
import app.log.AppLog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseActivity<TwoLayoutBinding>(), AuthStateListener {

    private val viewModel: SessionViewModel by viewModel()
    private val linkHandler: SessionNavigator by inject()

    /**
     * Active only between onStart and onStop; ignores every action other than SMS_RETRIEVED_ACTION
     * and every status other than SUCCESS and TIMEOUT.
     */
    private val smsReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {

            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val bundle = intent.extras
                val status = bundle?.get(SmsRetriever.EXTRA_STATUS) as Status
                val statusCode = status.statusCode
                when (statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val consentIntent = bundle!!.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        // The launcher and view model are used on the main thread, so the consent
                        // launch is posted there from the broadcast callback.
                        runOnUiThread {
                            val lock = viewModel.logoutMutex
                            try {
                                try {
                                    if (!lock.tryLock(this)) {
                                        AppLog.warn("Timeout while acquiring lock to display the sms consent dialog")
                                    }
                                    consentLauncher.launch(consentIntent)
                                } catch (e: ActivityNotFoundException) {
                                    AppLog.error(e, null)
                                }
                            } finally {
                                // Unlocks only when this receiver is the owner, so a failed
                                // tryLock never releases a lock held by someone else.
                                if (lock.holdsLock(this)) {
                                    lock.unlock()
                                }
                            }
                        }
                    }
                    CommonStatusCodes.TIMEOUT -> {
                        // Time out occurred.
                        AppLog.warn("Timeout")
                    }
                }
            }
        }
    }

    /**
     * Registered as a property initializer so registration happens while the activity is
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val consentLauncher =
        registerForActivityResult(SmsCodeContract()) { message -> onSmsConsentResult(message) }

    /**
     * Each step replaces the current fragment and is pushed on the back stack under its class
     * name, which is also its tag. commitAllowingStateLoss keeps a state change that arrives after
     * onSaveInstanceState from throwing, at the cost of the transaction possibly being lost.
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.design_bottom_sheet_slide_in,
                R.anim.design_bottom_sheet_slide_out
            )
            .replace(R.id.content, fragment, fragment.javaClass.simpleName)
            .addToBackStack(fragment.javaClass.simpleName)
            .commitAllowingStateLoss()
    }

    /**
     * A null message, such as from a cancelled consent dialog, is ignored.
     */
    private fun onSmsConsentResult(message: String?) {
        message?.let {
            AppLog.log("Received message: $message")
            viewModel.showMessage(message)
        }
    }

    /**
     * AuthError and Undefined both fall back to the credentials screen, with customMessage passed
     * through so that screen can show it.
     */
    override fun onStateChanged(state: LoginState, customMessage: Bundle?) {
        when (state) {
            LoginState.UserCredentials -> showFragment(
                UserCredentialsFragment.newInstance(
                    this,
                    customMessage
                )
            )
            LoginState.mTAN -> showFragment(MtanFragment.newInstance(this, customMessage))
            LoginState.OTP -> showFragment(OtpFragment.newInstance(this, customMessage))
            LoginState.ActivationCode -> showFragment(
                ActivationCodeFragment.create(
                    this,
                    customMessage
                )
            )
            // A login for an invoice upload returns to the upload that waits below it; otherwise the
            // main screen opens. finish() drops this activity so back does not return to login.
            LoginState.LoggedIn -> {
                viewModel.requestReview()
                // Returning to the upload needs no new activity: finish() below uncovers it.
                if (intent.getBooleanExtra("FROM_INVOICE_UPLOAD", false)) {
                    AppLog.log("Logged in -> back to the invoice upload")
                } else {
                    AppLog.log("Logged in -> starting main activity")
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                }
                finish()
            }
            LoginState.PasswordChangeRequired -> showFragment(
                PasswordChangeFragment.newInstance(
                    this,
                    customMessage
                )
            )
            LoginState.AuthError -> showFragment(
                UserCredentialsFragment.newInstance(
                    this,
                    customMessage
                )
            )
            LoginState.Undefined -> {
                AppLog.warn("undefined state: $state")
                showFragment(UserCredentialsFragment.newInstance(this, customMessage))
            }
            else -> {
                // Intentionally left blank
            }
        }
    }

    /**
     * Back always ends the whole login with a logout instead of popping the fragment back stack
     * built by showFragment.
     */
    override fun onBackPressed() {
        viewModel.logout()
        finish()
    }

    override fun getLayoutId() = R.layout.activity_login

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Being opened with a data URI clears any existing session before the flow begins.
        intent?.data?.let {
            linkHandler.clearSession()
        }
        AppSupport.applySecureFlag(this)

        setSupportActionBar(findViewById(R.id.toolbar))
        title = null

        (supportFragmentManager.findFragmentById(R.id.content) as? ListenerHost)?.also {
            it.listener = this
        } ?: onStateChanged(LoginState.UserCredentials, null)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.abc_ic_clear_material)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Unlike back, the close icon finishes without calling logout.
            android.R.id.home -> {
                finish(); return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        val broadcastReceiver = smsReceiver
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // SEND_PERMISSION restricts delivery to senders holding that permission. Registering here
        // and unregistering in onStop keeps the receiver live only while the activity is visible.
        registerReceiver(
            broadcastReceiver,
            intentFilter,
            SmsRetriever.SEND_PERMISSION,
            null
        )
    }

    override fun onStop() {
        unregisterReceiver(smsReceiver)
        super.onStop()
    }
}
