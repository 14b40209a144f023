package task.queue

import java.util.concurrent.LinkedBlockingDeque

/**
 * Runs tasks one at a time, in order, on one worker thread.
 */
class TaskQueue {

    private val queue = LinkedBlockingDeque<RunnableWithId>()

    // When the task queue is idle state is false
    // When the task queue is busy state is true
    private var idleState = FlagSignal(false)
    @Volatile private var terminated = false
    private val worker = Thread { runLoop() }

    init {
        start()
    }

    private fun runLoop() {
        while (!terminated) {
            // Interrupts from terminate() land here; the loop then rechecks terminated.
            try {
                val task = queue.takeFirst()
                try {
                    task.runnable.run()
                } catch (e: RuntimeException) {
                }
                // Idle only after a task finishes with none left queued.
                synchronized(queue) {
                    if (queue.isEmpty()) {
                        idleState.setStateAndSignal(false)
                    }
                }
            } catch (e: InterruptedException) {
            }
        }
    }

    fun awaitIdle() {
        idleState.awaitState(false)
    }

    fun takeById(id: String): Runnable? {


        // Check if we still have a task with this task id
        val task = queue.firstOrNull{ task ->
            task.id == id
        } ?: return null

        // Returns false if the worker took the task after the search.
        return if (queue.remove(task)) {
            task.runnable
        } else {
            // Enqueued no longer exists, most likely executing now
            null
        }
    }

    fun enqueue(runnable: Runnable, id: String) {
        // Busy is set before put so awaitIdle() cannot return early.
        synchronized(queue) {
            idleState.setStateAndSignal(true)
            queue.put(RunnableWithId(runnable, id))
        }
    }

    fun start() {
        if (terminated) {
            throw IllegalStateException("Terminated")
        }
        worker.start()
    }

    fun terminate() {
        terminated = true
        worker.interrupt()
    }

    private data class RunnableWithId(
        val runnable: Runnable,
        val id: String
    )
}
