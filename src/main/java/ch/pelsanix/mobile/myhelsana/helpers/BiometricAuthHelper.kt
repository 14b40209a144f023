/*
 * Stores and retrieves login credentials behind a biometric prompt, after first checking that the
 * device can support this. canUseBiometrics runs a chain of checks, and
 * clearCredentialsIfUnavailable wipes stored credentials when any check fails. loadCredentials and
 * saveCredentials both go through authenticate, which gets a decrypt or encrypt cipher from the
 * store and binds it to a BiometricPrompt. On success, the unlocked cipher is passed back to the
 * store. Every caller callback is posted through runOnUiThread, and failures arrive as an
 * AuthResult plus a message.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.log.AppLog
import ch.pelsanix.mobile.myhelsana.util.runOnUiThread
import ch.pelsanix.myPelsanix.R
import java.security.InvalidKeyException
import java.util.concurrent.Executors
import javax.crypto.Cipher

class BiometricAuthHelper(
    private val context: Context,
    private val secureCredentialsStore: SecureStorage,
) {

    fun clearCredentials() {
        AppLog.info("Clearing stored credentials")
        secureCredentialsStore.clear2()
    }

    fun hasStoredCredentials(): Boolean {
        return secureCredentialsStore.hasStoredCredentials()
    }

    /**
     * Returns the availability result unchanged; credentials are cleared only when biometrics are
     * unusable and something is actually stored.
     */
    fun clearCredentialsIfUnavailable(): Boolean {
        val biometricsAvailable = canUseBiometrics()
        // clear stored credentials if biometrics can't be used
        if (!biometricsAvailable && hasStoredCredentials()) {
            clearCredentials()
        }
        return biometricsAvailable
    }

    /**
     * Checks whether all requirements for biometric authentication are met.
     * */
    private fun canUseBiometrics(): Boolean {
        // The checks run in sequence and the first failing one logs a warning and returns false,
        // so true means every requirement passed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            AppLog.warn("This Android version does not support biometric authentication")
            return false
        }

        val biometricsManager = BiometricManager.from(context)
        // Only strong biometrics count, since the prompt is bound to a CryptoObject.
        val authenticatorMask = BIOMETRIC_STRONG
        // For example, a device with a fingerprint sensor but no enrolled finger gets
        // BIOMETRIC_ERROR_NONE_ENROLLED and logs "Biometric authentication is not available: User
        // hasn't registered any biometrics".
        val canAuthenticate = biometricsManager.canAuthenticate(authenticatorMask)
        if (canAuthenticate != BiometricManager.BIOMETRIC_SUCCESS) {
            val errorMsg = when (canAuthenticate) {
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ->
                    "Biometric hardware unavailable"
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
                    "User hasn't registered any biometrics"
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ->
                    "Device has no biometric hardware"
                else ->
                    "Error code $canAuthenticate"
            }
            AppLog.warn("Biometric authentication is not available: $errorMsg")
            return false
        }

        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // A device without a secure lock screen fails here even when biometrics are enrolled.
        if (!keyguardManager.isKeyguardSecure) {
            AppLog.warn("User hasn't enabled lock screen")
            return false
        }

        if (!hasBiometricPermission()) {
            AppLog.warn("User hasn't granted permission to use biometric authentication")
            return false
        }

        try {
            // Initialization runs on every availability check, and any exception from it means
            // biometrics are reported unavailable rather than thrown to the caller.
            secureCredentialsStore.initialize()
        } catch (e: Exception) {
            AppLog.error(e, "Error while initializing the secure credentials storage")
            return false
        }

        try {
            // A key not held in secure hardware returns false, and so does an exception from this
            // check itself.
            if (!secureCredentialsStore.isKeyInsideSecureHardware()) {
                AppLog.info("Device does not have secure hardware to store keys")
                return false
            }
        } catch (e: Exception) {
            AppLog.warn("Error checking secure hardware: $e")
            return false
        }
        return true
    }

    /**
     * Determine what kind of exception occurred.
     *
     * Exceptions caused by "Key user not authenticated" are returned as a UserNotAuthenticated failure.
     * All other exceptions are returned as Other
     */
    private fun classifyException(e: Exception): AuthResult {
        // Only the cause's message is inspected, not e's own. An exception whose cause says "Key
        // user not authenticated" becomes UserNotAuthenticated, while the same text on e itself, a
        // null cause or a null message becomes Other.
        return if (e.cause?.message?.contains("Key user not authenticated") == true) {
            AuthResult.UserNotAuthenticated(e)
        } else {
            AuthResult.Other(e)
        }
    }

    private fun hasBiometricPermission(): Boolean {
        // USE_FINGERPRINT is checked below API 28 (P), and USE_BIOMETRIC from API 28 onward.
        val permission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            Manifest.permission.USE_FINGERPRINT
        else
            Manifest.permission.USE_BIOMETRIC

        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun loadCredentials(
        fragment: Fragment,
        successAction: (Credentials) -> Unit,
        failedAction: (AuthResult, String) -> Unit
    ) {

        // onSuccess runs on the prompt's executor thread, so decryption happens off the main
        // thread before the result is posted to successAction.
        authenticate(
            fragment,
            Cipher.DECRYPT_MODE,
            onSuccess = { result ->
                try {
                    // The double !! assumes the result still carries the CryptoObject passed in
                    // authenticate; if it is null, the throw is caught below and reported through
                    // failedAction.
                    val cipher = result.cryptoObject!!.cipher!!
                    val credentials = secureCredentialsStore.decryptCredentials(cipher)
                    runOnUiThread { successAction(credentials) }
                } catch (e: Exception) {
                    AppLog.error(e, null)
                    val reason = classifyException(e)
                    runOnUiThread { failedAction(reason, "Loading credentials failed: $e") }
                }
            },
            onFailure = { reason, message ->
                runOnUiThread { failedAction(reason, message) }
            }
        )
    }

    fun saveCredentials(fragment: Fragment, credentials: Credentials, successAction: () -> Unit, failedAction: (AuthResult, String) -> Unit) {
        // This mirrors loadCredentials with an encrypt-mode cipher; the store encrypts on the
        // executor thread before successAction is posted.
        authenticate(
            fragment,
            Cipher.ENCRYPT_MODE,
            onSuccess = { result ->
                try {
                    val cipher = result.cryptoObject!!.cipher!!
                    secureCredentialsStore.encryptCredentials(cipher, credentials)
                    runOnUiThread { successAction() }
                } catch (e: Exception) {
                    AppLog.error(e, null)
                    val reason = classifyException(e)
                    runOnUiThread { failedAction(reason, "Saving credentials failed: $e") }
                }
            },
            onFailure = { reason, message ->
                runOnUiThread { failedAction(reason, message) }
            }
        )
    }

    /**
     * Exceptions thrown while creating the cipher or starting the prompt are handled by the catch
     * blocks here. Outcomes after the prompt is shown arrive only through the callback.
     */
    private fun authenticate(fragment: Fragment, cipherMode: Int, onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit, onFailure: (AuthResult, String) -> Unit) {
        AppLog.info("authenticate")

        try {
            val cipher = secureCredentialsStore.createCipher(cipherMode)
            // A new executor is created for each call and shut down in both terminal callbacks.
            val executor = Executors.newSingleThreadExecutor()
            val biometricPrompt = BiometricPrompt(fragment, executor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    AppLog.info("onAuthenticationError: $errorCode $errString")
                    executor.shutdown()
                    onFailure(AuthResult.BiometricError(errorCode), errString.toString())
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    AppLog.info("onAuthenticationSucceeded")
                    executor.shutdown()
                    onSuccess(result)
                }

                // A non-matching biometric does not end the prompt, so the executor stays alive
                // and neither onSuccess nor onFailure is called.
                override fun onAuthenticationFailed() {
                    AppLog.info("Valid fingerprint detected but not recognized")
                }
            })
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.login_biometric_prompt_title))
                .setDescription(context.getString(R.string.login_biometric_prompt_description))
                .setNegativeButtonText(context.getString(R.string.general_form_button_abbrechen))
                .build()

            // Wrapping the cipher in a CryptoObject makes the result's cipher the one unlocked by
            // this authentication.
            biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
        } catch (e: InvalidKeyException) {
            clearCredentials()
            onFailure(AuthResult.UserNotAuthenticated(e), e.localizedMessage ?: "")
        } catch (e: Throwable) {
            AppLog.error(e, null)
            // clear stored credentials in case of failure
            clearCredentials()
            onFailure(AuthResult.Other(e), "An error occurred: $e")
        }
    }

    // Reason why the authentication failed
    sealed class AuthResult {
        data class UserNotAuthenticated(val cause: Throwable) : AuthResult()
        /**
         * Carries the errorCode from onAuthenticationError; pressing the negative cancel button
         * also ends up here.
         */
        data class BiometricError(val errorCode: Int) : AuthResult()
        data class Other(val cause: Throwable) : AuthResult()
    }
}
