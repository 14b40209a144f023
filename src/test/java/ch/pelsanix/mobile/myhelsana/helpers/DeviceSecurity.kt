/*
 * Stand-ins of the device's key store and biometric hardware, which Robolectric lacks: DeviceKeyStore is a JCA
 * provider named "AndroidKeyStore" holding AES keys in memory (generated from a KeyGenParameterSpec, reported as kept
 * in the trusted environment), and BiometricSensor is a shadow of the platform's BiometricPrompt whose touch()
 * lets the enrolled finger through, handing the prompt's crypto object back.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.KeySpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.Executor
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactorySpi
import javax.crypto.spec.SecretKeySpec
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

object DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "device key store stand-in") {
    /**
     * Provider is Serializable; returning the object itself keeps a single instance when it is
     * deserialized.
     */
    private fun readResolve(): Any = DeviceKeyStore
    /**
     * One map shared by Store, Generator and Factory, keyed by alias. A key stays in it until the
     * store deletes its alias.
     */
    val secretKeys = mutableMapOf<String, SecretKey>()

    init {
        // Each entry maps a JCA service type and algorithm to a class name, which the JCA
        // instantiates by reflection. The nested classes therefore need no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Generator::class.java.name)
        put("SecretKeyFactory.AES", Factory::class.java.name)
    }

    /**
     * Holds only secret key entries: certificates and creation dates are always absent, and the
     * writing calls throw, so keys enter only through Generator.
     */
    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = secretKeys[alias]
        override fun engineDeleteEntry(alias: String) { secretKeys.remove(alias) }
        override fun engineContainsAlias(alias: String) = alias in secretKeys
        /**
         * The aliases are copied into a list first, so the enumeration does not see later changes
         * to the map.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(secretKeys.keys.toList())
        override fun engineSize() = secretKeys.size
        override fun engineIsKeyEntry(alias: String) = alias in secretKeys
        /**
         * A no-op, so KeyStore.load(null) succeeds before any lookup.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
    }

    class Generator : KeyGeneratorSpi() {
        private var alias = ""
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Throws ClassCastException for any spec other than a KeyGenParameterSpec.
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("a KeyGenParameterSpec is needed")
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("a KeyGenParameterSpec is needed")
        /**
         * 32 random bytes make a 256-bit AES key. It is put under the alias from engineInit,
         * replacing any key already held there.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES").also { secretKeys[alias] = it }
    }

    class Factory : SecretKeyFactorySpi() {
        /**
         * Finds the alias by key equality; first throws NoSuchElementException for a key not held.
         * Whatever class is asked for, it returns a KeyInfo describing a generated 256-bit GCM key
         * for encryption and decryption, without padding, behind strong biometric authentication
         * and at the trusted-environment security level.
         */
        override fun engineGetKeySpec(key: SecretKey, keySpec: Class<*>): KeySpec = KeyInfo(
            secretKeys.entries.first { it.value == key }.key, true, KeyProperties.ORIGIN_GENERATED, 256, null, null, null,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT, arrayOf(KeyProperties.ENCRYPTION_PADDING_NONE),
            arrayOf(), arrayOf(), arrayOf(KeyProperties.BLOCK_MODE_GCM), true, 0, KeyProperties.AUTH_BIOMETRIC_STRONG,
            true, false, false, false, true, false, KeyProperties.SECURITY_LEVEL_TRUSTED_ENVIRONMENT, -1)
        override fun engineGenerateSecret(keySpec: KeySpec): SecretKey = throw UnsupportedOperationException()
        /**
         * Keys are returned as they are, so a held key still matches its map entry in
         * engineGetKeySpec.
         */
        override fun engineTranslateKey(key: SecretKey): SecretKey = key
    }
}

/**
 * Replaces BiometricPrompt.authenticate in tests that apply this shadow; the cancellation signal
 * is never used.
 */
@Implements(BiometricPrompt::class)
class BiometricSensor {
    companion object {
        /**
         * Only one pending prompt is held: a later authenticate replaces the earlier one.
         */
        private var waiting: (() -> Unit)? = null

        /** The enrolled finger on the sensor: the prompt shown succeeds. */
        fun touch() {
            // Throws IllegalStateException when no prompt is pending. The stored action runs the
            // success callback on the prompt's executor, and the prompt is then cleared, so a
            // second touch fails.
            checkNotNull(waiting) { "no biometric prompt is shown" }.invoke()
            waiting = null
        }
    }

    @Implementation
    protected fun authenticate(crypto: BiometricPrompt.CryptoObject, cancel: CancellationSignal, executor: Executor,
                               callback: BiometricPrompt.AuthenticationCallback) {
        waiting = {
            executor.execute {
                // The result carries the same crypto object that the caller passed in, so the
                // caller gets its own cipher back.
                callback.onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult(crypto, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC))
            }
        }
    }
}
