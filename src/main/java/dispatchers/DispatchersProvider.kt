package dispatchers

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers that the SDK view models move their work to.
 */
interface DispatchersProvider {
    fun background(): CoroutineDispatcher

    fun io(): CoroutineDispatcher
}
