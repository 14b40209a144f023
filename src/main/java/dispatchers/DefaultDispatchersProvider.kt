package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Background work runs on the default pool, file and device work on the IO pool.
 */
class DefaultDispatchersProvider : DispatchersProvider {
    override fun background(): CoroutineDispatcher = Dispatchers.Default

    override fun io(): CoroutineDispatcher = Dispatchers.IO
}
