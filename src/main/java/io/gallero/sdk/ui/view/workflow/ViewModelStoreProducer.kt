/*
 * Calls the owner producer again on each invoke and returns that owner's ViewModelStore, casting
 * the result first.
 */
package io.gallero.sdk.ui.view.workflow

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerProducer: () -> Any
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
