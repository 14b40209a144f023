/*
 * Returns the ViewModelStore of whatever the owner producer yields; a result that is not an owner
 * makes the cast throw.
 */
package io.gallero.sdk.ui.view.workflow

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> Any
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
