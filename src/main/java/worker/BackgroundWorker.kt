package worker

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** A view model's own background thread; shutdown() ends it when the view model goes. */
class BackgroundWorker {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun shutdown() = executor.shutdown()
}
