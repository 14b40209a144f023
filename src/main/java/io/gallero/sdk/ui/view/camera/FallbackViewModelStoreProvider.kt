/*
 * Returns the ViewModelStore of whatever owner the producer gives on each invoke, so the owner is
 * resolved only when the store is asked for.
 */
package io.gallero.sdk.ui.view.camera

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FallbackViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : kotlin.jvm.functions.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
