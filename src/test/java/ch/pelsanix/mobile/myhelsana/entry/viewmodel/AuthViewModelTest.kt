/*
 * Robolectric tests of the login view models. ActivationCodeViewModel posts a code and turns the
 * page it gets back into a LoginState; MtanViewModel pulls a code out of an SMS text. One
 * UserSession is both passed to the view models and put into Koin as the CredentialsStore, so the
 * whoami a test sets is the one every part reads. The LoginApi object answers every post with the
 * current reply, and the config repository's fetch always fails. setUp makes Rx io work run on the
 * calling thread, and idling the main looper delivers the result event before the test reads it.
 */
package ch.pelsanix.mobile.myhelsana.entry.viewmodel

import android.content.Context
import android.os.Looper
import app.appconfig.AppConfigApi
import app.auth.LoginState
import app.config.AppConfigRepositoryImpl
import app.refresh.RefreshableRegistry
import ch.pelsanix.mobile.myhelsana.data.appconfig.AppConfigDto
import ch.pelsanix.mobile.myhelsana.data.auth.Whoami
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.AppLocalization
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences
import ch.pelsanix.mobile.myhelsana.helpers.CrashReporter
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.myhelsana.helpers.ResourceFileStore
import ch.pelsanix.mobile.myhelsana.helpers.UserSession
import ch.pelsanix.mobile.myhelsana.helpers.VersionTypeAdapterFactory
import com.google.gson.GsonBuilder
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import login.api.LoginApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The login pages' replies as the view models read them: the form id picks the next step. */
@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val session = UserSession()
    /**
     * override = true lets this definition replace a CredentialsStore already in the graph. single
     * makes every lookup return this same session.
     */
    private val sessionModule = module(override = true) { single<CredentialsStore> { session } }
    private var reply = ""
    /**
     * Never cleared between calls within a test, so each submit in formIdPicksTheNextStep adds its
     * own entry.
     */
    private val sent = mutableListOf<String>()

    /** The sign-in server's side: every form post answers with [reply] and records what was sent. */
    private val server = object : LoginApi {
        // fromCallable defers the work to subscription, so the reply read is the one set just
        // before the submit.
        private fun answer(vararg fields: String) = Single.fromCallable { sent += fields; reply }
        override fun sendCredentials(loginUrl: String, fragment: String, password: String, username: String, submitValue: String, isEmbeddedFlow: Boolean) = answer(username, password)
        override fun sendPasswordCode(loginUrl: String, fragment: String, authenticationNumber: String, submitValue: String, isEmbeddedFlow: Boolean) = answer(authenticationNumber)
        override fun sendResponse(loginUrl: String, fragment: String, securityQuestionAnswer: String, submitValue: String, isEmbeddedFlow: Boolean) = answer(securityQuestionAnswer)
        override fun sendNewPassword(loginUrl: String, fragment: String, newPassword1: String, newPassword2: String, submitValue: String, isEmbeddedFlow: Boolean) = answer(newPassword1, newPassword2)
        override fun fetchLanguagePage(loginUrl: String, language: String, isEmbeddedFlow: Boolean) = answer(language)
        // Each post records only the values given to answer: this one records regenerateValue, and
        // sendMtanSubmit records mTanValue.
        override fun sendMtanResponse(loginUrl: String, fragment: String, mTanValue: String, regenerateValue: String, isEmbeddedFlow: Boolean) = answer(regenerateValue)
        override fun sendMtanSubmit(loginUrl: String, fragment: String, mTanValue: String, submitValue: String, isEmbeddedFlow: Boolean) = answer(mTanValue)
    }

    private val configRepository by lazy {
        val offline = object : AppConfigApi {
            // Every fetch ends in an IOException, so no test here reaches a network.
            override fun fetchAppConfig(url: String) = Single.error<AppConfigDto>(java.io.IOException("offline"))
        }
        AppConfigRepositoryImpl(Environment(AppPreferences(context)), ResourceFileStore(context), offline, AppLocalization(context),
            GsonBuilder().registerTypeAdapterFactory(VersionTypeAdapterFactory()).create(), RefreshableRegistry())
    }

    @Before
    fun setUp() {
        // With trampoline, work subscribed on the io scheduler runs on the calling thread before
        // submitActivationCode returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        loadKoinModules(sessionModule)
    }

    @After
    fun tearDown() {
        unloadKoinModules(sessionModule)
        // Resetting drops the scheduler handler so that later tests get the real io scheduler.
        RxJavaPlugins.reset()
    }

    /**
     * Reset to null before each submit, so a submit that emits no event reads as null, not as the
     * previous answer.
     */
    private var result: LoginResult? = null

    /** Sends an activation code; the server answers with page. */
    private fun activationCodeAnswer(page: String): ActivationCodeViewModel {
        reply = page
        result = null
        // A new view model for every answer, each observed forever; only the latest one's event is
        // written to result after the reset above.
        val viewModel = ActivationCodeViewModel(session, server, configRepository, AppErrorMapper(context, CrashReporter))
        viewModel.resultEvents.observeForever { result = it }
        viewModel.activationCode.set("A1B2C3")
        viewModel.submitActivationCode()
        // Delivers the result event that the LiveData posted on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }

    private fun nextStep(page: String): LoginState? {
        activationCodeAnswer(page)
        return result?.state
    }

    /**
     * For example, form("MTANDialog") gives <html><form method="post"
     * id="MTANDialog"></form></html>; inputs go inside the form.
     */
    private fun form(id: String, inputs: String = "") = "<html><form method=\"post\" id=\"$id\">$inputs</form></html>"

    @Test
    fun formIdPicksTheNextStep() {
        assertEquals(LoginState.mTAN, nextStep(form("MTANDialog")))
        assertEquals(LoginState.OTP, nextStep(form("AuthOTPDialog")))
        assertEquals(LoginState.AuthError, nextStep(form("AuthErrorDialog")))
        // Both pages carry the same form id; only the input's name separates the credentials step
        // from the required password change.
        assertEquals(LoginState.UserCredentials, nextStep(form("AuthUidPwDialog", "<input name=\"isiwebuserid\">")))
        assertEquals(LoginState.PasswordChangeRequired, nextStep(form("AuthUidPwDialog", "<input name=\"isiwebnewpw2\">")))
        assertEquals(LoginState.Undefined, nextStep("<html>no form</html>"))
        // All six submits posted the same code, so sent holds six copies and distinct reduces them
        // to one.
        assertEquals(listOf("A1B2C3"), sent.distinct())
    }

    @Test
    fun storedWhoamiMeansLoggedIn() {
        // The page asks for an mTAN, yet a whoami already in the session makes the step LoggedIn.
        session.whoami = Whoami(subject = "A1031934")
        assertEquals(LoginState.LoggedIn, nextStep(form("MTANDialog")))
    }

    @Test
    fun smsCodeFillsTheMtanField() {
        val viewModel = MtanViewModel(session, server, MtanSmsModel(), configRepository, AppErrorMapper(context, CrashReporter), AppPreferences(context))
        // submit = false only fills the field, so nothing is posted and sent stays empty.
        viewModel.setResponse("Ihr Code: 4711421 ist 5 Minuten gültig", submit = false)
        // The text holds the seven-digit run 4711421; the field is expected to hold its first six
        // digits, 471142.
        assertEquals("471142", viewModel.mtanField.get())
        assertEquals(emptyList<String>(), sent)
    }
}
