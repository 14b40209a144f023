package ch.pelsanix.mobile.myhelsana.helpers

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.Key
import java.security.KeyStore
import java.security.UnrecoverableKeyException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import timber.log.Timber

/**
 * This class allows encrypting/decrypting of credentials using AES-GCM.
 *
 * The GCM algorithm also produces an authentication tag, that can be used to verify, that the
 * cipher text was encrypted using the correct key.
 *
 * To use the class for encryption, create an encryption cipher:
 * ```
 * val cipher = secureStorage.createCipher(Cipher.ENCRYPT_MODE)
 * ```
 * ... and feed it into some UI that unlocks its use for further operations, e.g. using BiometricPrompt.
 *
 * After unlocking, the cipher can be used to store the credentials:
 * ```
 * secureStorage.encryptCredentials(cipher, Credentials("foo", "bar"))
 * ```
 *
 * To decrypt the credentials of a secured storage, create a decrypt cipher:
 * ```
 * val cipher = secureStorage.createCipher(Cipher.DECRYPT_MODE)
 * ```
 * ... and feed into some UI that unlocks its use for further operations.
 *
 * After unlocking, the cipher can be used to decrypt the credentials:
 * ```
 * val credentials = secureStorage.decryptCredentials(cipher)
 * ```
 * */
class SecureStorage constructor(private val context: Context) {

    /**
     * Assigned only in initialize(); cipher creation and key checks before that throw on lateinit
     * access.
     */
    private lateinit var keyStore: KeyStore
    private var initialized = false

    companion object {
        /**
         * Preference keys for the stored IV and ciphertext; renaming them orphans data already
         * stored.
         */
        private const val KEY_INITALIZATION_VECTOR = "002"
        private const val KEY_STORED_CREDENTIALS = "001"
        private const val SECURE_STORAGE_KEY_ALIAS = "SECURE_STORAGE_KEY_ALIAS"
    }

    /**
     * Null when no entry exists under the alias; can throw UnrecoverableKeyException.
     */
    private val key: Key?
        get() = keyStore.getKey(SECURE_STORAGE_KEY_ALIAS, null)

    private val initializationVector: ByteArray?
        get() = getStoredValue(KEY_INITALIZATION_VECTOR)?.let { decodeBase64(it) }

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences("SecureSharedPrefs", Context.MODE_PRIVATE)

    /**
     * Creates a cipher to encrypt a plain credentials object and stores its initialization vector.
     * @return
     */
    private fun createEncryptCipher(): Cipher {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())

        // init generates the IV; decryption needs exactly this IV, and each new encrypt cipher
        // overwrites the stored one.
        val iv = cipher.iv
        storeInitializationVector(iv)
        return cipher
    }

    private fun createDecryptCipher(): Cipher {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")

        // Both the key and the IV must exist, or decryption cannot start.
        val key = this.key ?: throw IllegalStateException("Key with alias $SECURE_STORAGE_KEY_ALIAS not found")
        val iv = this.initializationVector ?: throw IllegalStateException("No initialization vector found")

        // 128-bit tag length; it must match the tag produced when encrypting, or doFinal fails
        // authentication.
        val spec = GCMParameterSpec(128, iv)
        cipher.init(Cipher.DECRYPT_MODE, key, spec)
        return cipher
    }

    private fun createKey(): Key {
        val key = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")

        // Because user authentication is required, ciphers from this key work only after the user
        // unlocks them, for example through BiometricPrompt.
        val spec = KeyGenParameterSpec.Builder(SECURE_STORAGE_KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setUserAuthenticationRequired(true)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .build()

        // Generating under an existing alias replaces that key, so data encrypted with the old key
        // can no longer be decrypted.
        key.init(spec)
        return key.generateKey()
    }

    private fun decodeBase64(str: String): ByteArray {
        // NO_WRAP on both sides keeps the stored strings free of line breaks, so encode and decode
        // round-trip.
        return Base64.decode(str, Base64.NO_WRAP)
    }

    private fun encodeBase64(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    private fun getOrCreateKey(): Key {
        // an unrecoverable key is logged and replaced by a new one
        val key = try {
            key
        } catch (e: UnrecoverableKeyException) {
            Timber.w(e)
            null
        }
        return key ?: createKey()
    }

    private fun getStoredValue(key: String): String? {
        return preferences.getString(key, null)
    }

    private fun storeInitializationVector(vector: ByteArray) {
        putStoredValue(KEY_INITALIZATION_VECTOR, encodeBase64(vector))
    }

    private fun putStoredValue(key: String, value: String) {
        with(this.preferences.edit()) {
            putString(key, value)
            apply()
        }
    }

    fun clear2() {
        // Preferences are cleared first, so the IV and credentials are removed even if deleting
        // the key fails.
        preferences.edit().clear().apply()

        try {
            keyStore.deleteEntry(SECURE_STORAGE_KEY_ALIAS)
        } catch (t: Throwable) {
            Timber.w(t, "Could not delete key")
        }
    }

    /**
     * This method creates a cipher to encrypt or decrypt a credentials object. The flow is:
     *
     * 1) create a cipher
     * 2) call encryptCredentials with the cipher and the credentials
     * 3) re-create the cipher to decrypt credentials
     * 4) call decryptCredentials to decrypt the credentials.
     * @param [mode] can be [Cipher.ENCRYPT_MODE] or [Cipher.DECRYPT_MODE]
     */
    fun createCipher(mode: Int): Cipher {
        // Any mode other than encrypt or decrypt throws.
        return when (mode) {
            Cipher.ENCRYPT_MODE -> createEncryptCipher()
            Cipher.DECRYPT_MODE -> createDecryptCipher()
            else -> throw RuntimeException("Unsupported mode $mode")
        }
    }

    /**
     * This method returns true, if a username and password have already been encrypted on the device
     * @return
     */
    fun hasStoredCredentials(): Boolean {
        // Checks only that the value exists, not that the current key can still decrypt it.
        return preferences.contains(KEY_STORED_CREDENTIALS)
    }

    /**
     * Does nothing after one success; a failure leaves initialized false, so the next call
     * retries.
     */
    fun initialize() {
        if (initialized) {
            return
        }

        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)

            if (initializationVector == null) {
                // create a key in advance, when no initialization vector has been stored yet
                createKey()
            }

            initialized = true
        } catch (t: Throwable) {
            throw RuntimeException("Error while initializing keyStore and keyGenerator: ${t.message}", t)
        }
    }

    /**
     * This method checks, that the key is kept inside secure hardware, using the security level (Android 12 or
     * above) or isInsideSecureHardware (previous Android versions).
     * @return
     */
    fun isKeyInsideSecureHardware(): Boolean {
        // May create the key if none exists; the cast holds because createKey generates an AES
        // secret key.
        val secretKey = getOrCreateKey() as SecretKey
        val factory = SecretKeyFactory.getInstance(secretKey.algorithm, "AndroidKeyStore")
        val keyInfo = factory.getKeySpec(secretKey, KeyInfo::class.java) as KeyInfo
        // securityLevel exists from API 31; older versions only expose the boolean flag.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            keyInfo.securityLevel == KeyProperties.SECURITY_LEVEL_TRUSTED_ENVIRONMENT || keyInfo.securityLevel == KeyProperties.SECURITY_LEVEL_STRONGBOX
        } else {
            // WARN: deprecated
            @Suppress("DEPRECATION")
            keyInfo.isInsideSecureHardware
        }
    }

    /**
     * Decrypts credentials using a cipher, that was created using [createCipher] and has been unlocked.
     * @param cipher
     */
    fun decryptCredentials(cipher: Cipher): Credentials {
        val encrypted = getStoredValue(KEY_STORED_CREDENTIALS) ?: throw CredentialsNotFoundException()
        // doFinal verifies the GCM tag and throws AEADBadTagException if the data, IV or key do
        // not match.
        val plainCredentials = cipher.doFinal(decodeBase64(encrypted))
        return Credentials.fromBytes(plainCredentials)
    }

    /**
     * Encrypts and stores credentials using a cipher, that was created using [createCipher] and has been unlocked.
     * @param cipher
     * @param credentials
     */
    fun encryptCredentials(cipher: Cipher, credentials: Credentials) {
        // Empty values are rejected before anything is written, so stored credentials stay
        // unchanged.
        if (credentials.username.isEmpty()) {
            throw IllegalArgumentException("Username is empty")
        }
        if (credentials.password.isEmpty()) {
            throw IllegalArgumentException("Password is empty")
        }

        val encrypted = cipher.doFinal(credentials.toBytes())
        putStoredValue(KEY_STORED_CREDENTIALS, encodeBase64(encrypted))
    }
}
