/*
 * Walks the login flow step by step against the local backend's sign-in. LocalStage is the test
 * rule, so the backend and the app's dependency injection are set up before each test and torn
 * down after it. Tests open the login through the welcome screen, fill the credentials step with
 * the private signIn helper and press Next. They then check which step fragment shows, its texts
 * or alert, and which activity nextStarted reports. Every SMS, OTP or activation code is taken
 * from what the backend last sent, through local.code().
 */
package ch.pelsanix.mobile.myhelsana.entry.view

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.Toolbar
import backend.SignInStandIn
import ch.pelsanix.mobile.myhelsana.helpers.BiometricSensor
import ch.pelsanix.mobile.myhelsana.helpers.DeviceKeyStore
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.nextStarted
import ch.pelsanix.mobile.myhelsana.main.pickedFile
import ch.pelsanix.mobile.myhelsana.main.registerPickedFiles
import ch.pelsanix.mobile.myhelsana.main.shownText
import ch.pelsanix.mobile.myhelsana.main.tapAction
import ch.pelsanix.mobile.myhelsana.main.tapText
import ch.pelsanix.mobile.myhelsana.main.texts
import ch.pelsanix.mobile.myhelsana.main.scan.InvoiceUploadTest
import ch.pelsanix.mobile.myhelsana.main.scan.view.InvoiceUploadActivity
import ch.pelsanix.myPelsanix.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.security.Security
import java.time.Duration

/** The welcome screen's Login, step by step against the sign-in stand-in of the local backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class LoginTest {

    @get:Rule
    val local = LocalStage()

    /**
     * secondInput takes the username and firstInput the password, the same order LocalStage.signIn
     * uses. The password defaults to the one the backend accepts.
     */
    private fun LoginActivity.signIn(username: String, password: String = SignInStandIn.PASSWORD) {
        step<UserCredentialsFragment>().requireViewBinding().apply {
            secondInput.setText(username)
            firstInput.setText(password)
        }
        next()
    }

    /** Each step names its fields: labels above the inputs, hints in them, the info on the first open. */
    @Test
    fun credentialsThenTheTypedMtanOpenTheMainScreen() {
        val login = local.openLogin()
        val credentials = login.step<UserCredentialsFragment>()
        val form = credentials.requireView()
        shownText(form, "Anmelden")
        shownText(form, "Benutzername")
        shownText(form, "Passwort")
        // The input fields' order is username first, then password.
        assertEquals(listOf("Ihr Benutzername", "Ihr Passwort"), credentials.inputFields.map { it.hint.toString() })
        // the input is drawn in the theme's edit-text frame
        assertNotNull(credentials.requireViewBinding().secondInput.background)
        // Only the username is filled; the password stays empty.
        credentials.requireViewBinding().secondInput.setText(SignInStandIn.USERNAME)
        // an empty password is refused before anything is sent: Next is off, the keyboard's Done does nothing
        assertFalse(login.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.next).isEnabled)
        credentials.requireViewBinding().secondInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Idling runs anything the Done action posted, so the next check sees its effect, if any.
        shadowOf(Looper.getMainLooper()).idle()
        // The very same fragment instance still shows, so the login did not move on to another
        // step.
        assertSame(credentials, login.step<UserCredentialsFragment>())

        // A wrong password keeps the user on the credentials step with the alert text.
        login.signIn(SignInStandIn.USERNAME, "falsch")
        assertEquals("Benutzername oder Passwort ist falsch.", login.alert())

        // With the default password the reply leads to the mTAN step.
        login.signIn(SignInStandIn.USERNAME)
        val mtan = login.step<MtanFragment>()
        shownText(mtan.requireView(), "SMS-Code")
        assertEquals("Code eingeben", mtan.requireViewBinding().inputField.hint)
        // local.code() is the text after "Code: " in the last SMS the backend sent.
        mtan.requireViewBinding().inputField.setText(local.code())
        login.next()
        assertEquals(MainActivity::class.java.name, nextStarted(login)?.component?.className)
    }

    @Test
    fun anSmsFillsTheMtanAndANewOneCanBeOrdered() {
        val login = local.openLogin()
        login.signIn(SignInStandIn.USERNAME)
        val first = local.code()
        tapText(login.step<MtanFragment>().requireView(), "Neuen Code anfordern")
        // Ordering a new code makes the backend send a different one.
        assertNotEquals(first, local.code())

        // the SMS user consent: Play services' broadcast (it holds the permission the receiver asks for), the
        // consent screen, then its result with the SMS
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION)
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, Intent("consent")))
        shadowOf(Looper.getMainLooper()).idle()
        // The activity the receiver started for a result is the consent screen named by
        // EXTRA_CONSENT_INTENT.
        val consent = shadowOf(login).nextStartedActivityForResult
        // The result carries the whole SMS, not only the code, so the app has to take the code out
        // of it itself.
        shadowOf(login).receiveResult(consent.intent, Activity.RESULT_OK,
            Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, local.backend.signIn.lastSms()))
        shadowOf(Looper.getMainLooper()).idle()
        // No code is typed and Next is not tapped: the SMS alone must lead to the main screen.
        assertEquals(MainActivity::class.java.name, nextStarted(login)?.component?.className)
    }

    /** The other users' second steps, each chosen by the form id of the reply; an upload's login goes back to it. */
    @Test
    @Config(shadows = [InvoiceUploadTest.NoPdfEngine::class])
    fun otpActivationCodeAndPasswordChangeSteps() {
        registerPickedFiles()
        local.welcome() // the app started once: its welcome screen has the stage's config
        // a PDF shared to the app: its send asks for the login first, after which the user is back at that upload
        val upload = local.open(InvoiceUploadActivity::class.java, Intent(RuntimeEnvironment.getApplication(), InvoiceUploadActivity::class.java)
            .setAction(Intent.ACTION_SEND).setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, pickedFile("Rechnung.pdf") { it.writeText("%PDF-1.4\ntrailer\n<< /Root 1 0 R >>\n%%EOF\n") }))
        // A lambda, so the same Send tap can be repeated before and after the login.
        val sent = { tapAction(upload.findViewById(R.id.toolbar)!!, R.id.send_message) }
        val screen = upload.window.decorView
        // The written PDF text is 9 + 8 + 18 + 6 = 41 bytes, hence "(41 B)". single() throws
        // unless exactly one shown text ends that way.
        val file = screen.texts().single { it.endsWith(".pdf (41 B)") }
        sent()
        // Sending without a session starts the login instead of the upload.
        val asked = checkNotNull(nextStarted(upload)) { "the send asked for no login" }
        assertEquals(LoginActivity::class.java.name, asked.component?.className)
        // The login is opened with the very intent that the upload started.
        var login = local.open(LoginActivity::class.java, asked)
        // This user's reply leads to the password change step instead of the mTAN.
        login.signIn(SignInStandIn.PASSWORD_CHANGE_USER)
        login.step<PasswordChangeFragment>().requireView().also {
            shownText(it, "Neues Passwort")
            shownText(it, "Neues Passwort wiederholen")
        }
        login.step<PasswordChangeFragment>().requireViewBinding().apply {
            // Both fields get the same new password.
            input1Edit.setText("neu-5678")
            input2Edit.setText("neu-5678")
        }
        login.next()
        // The login finishes itself and starts nothing, so the user lands back on the upload
        // screen instead of the main screen.
        assertTrue(login.isFinishing)
        assertNull(nextStarted(login))
        // The upload screen still lists the shared file after the login.
        shownText(screen, file)
        sent()
        // The second send goes through, and the confirmation title appears.
        shownText(screen, upload.getString(R.string.scan_invoice_sent_confirmation_title))

        login = local.openLogin()
        login.signIn(SignInStandIn.OTP_USER)
        shownText(login.step<OtpFragment>().requireView(), "Einmalpasswort")
        // The OTP step's input field is named emailInput; the code comes from the backend like the
        // others.
        login.step<OtpFragment>().requireViewBinding().emailInput.setText(local.code())
        login.next()
        assertEquals(MainActivity::class.java.name, nextStarted(login)?.component?.className)

        login = local.openLogin()
        login.signIn(SignInStandIn.ACTIVATION_USER)
        shownText(login.step<ActivationCodeFragment>().requireView(), "Aktivierungscode")
        // A wrong activation code shows the alert but keeps the step usable: the right code then
        // signs in.
        login.step<ActivationCodeFragment>().requireViewBinding().inputField.setText("000000x")
        login.next()
        assertEquals("Der Code ist falsch.", login.alert())
        login.step<ActivationCodeFragment>().requireViewBinding().inputField.setText(local.code())
        login.next()
        assertEquals(MainActivity::class.java.name, nextStarted(login)?.component?.className)
    }

    /** After the credentials the app offers to keep them behind the fingerprint; on the next start the fingerprint signs in. */
    @Test
    @Config(shadows = [BiometricSensor::class])
    fun keptCredentialsSignInWithTheFingerprintOnTheNextStart() {
        val app = RuntimeEnvironment.getApplication()
        // addProvider installs the key store for the whole JVM, so the finally block removes it
        // and clears its keys for the tests that run after.
        Security.addProvider(DeviceKeyStore)
        // A secure keyguard and the USE_BIOMETRIC permission are set before any login.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        shadowOf(app).grantPermissions(Manifest.permission.USE_BIOMETRIC)
        fun touchSensorAndTypeTheMtan(login: LoginActivity) {
            // Runs main-looper tasks that are due within the next second, so the fingerprint
            // prompt can appear before the touch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Simulates the finger on the sensor.
            BiometricSensor.touch()
            // Polls up to 50 times, 50 ms apart (about 2.5 s): the sleep gives work on other
            // threads time to post its result, and idle() then runs it on the main looper.
            for (i in 1..50) {
                if (login.supportFragmentManager.findFragmentById(R.id.content) is MtanFragment) break
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            login.step<MtanFragment>().requireViewBinding().inputField.setText(local.code())
            login.next()
            assertEquals(MainActivity::class.java.name, nextStarted(login)?.component?.className)
        }
        try {
            val first = local.openLogin()
            // The fingerprint option is chosen before the credentials are sent, so the app offers
            // to keep them.
            tapText(first.step<UserCredentialsFragment>().requireView(), "Mit Fingerabdruck anmelden")
            first.signIn(SignInStandIn.USERNAME)
            // On the first login, the touch follows the typed credentials.
            touchSensorAndTypeTheMtan(first)

            // On the second start, no credentials are typed: the touch alone must reach the mTAN
            // step.
            touchSensorAndTypeTheMtan(local.openLogin())
        } finally {
            Security.removeProvider(DeviceKeyStore.name)
            DeviceKeyStore.secretKeys.clear()
        }
    }
}
