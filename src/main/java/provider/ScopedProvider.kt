/*
 * Provides an Int value through an abstract provider. Its serializable companion forwards value to
 * the platform's default provider and deserializes back to the same companion instance.
 */
package provider

import java.io.Serializable

abstract class ScopedProvider {
    abstract val value: Int

    companion object SerializableProvider : ScopedProvider(), Serializable {
        /**
         * Resolved once, when the companion is initialized; every later read of value goes to this
         * delegate.
         */
        private val delegate: ScopedProvider = ch.ProviderPlatform.current.defaultProvider()

        override val value: Int
            get() = delegate.value

        @Suppress("unused")
        private object SerializedProviderHolder : Serializable {
            private const val serialVersionUID: Long = 0

            private fun readResolve(): Any {
                return SerializableProvider
            }
        }

        // Serialized as a stateless holder that resolves back to this shared instance.
        private fun writeReplace(): Any = SerializedProviderHolder
    }
}
