/*
 * Lets threads block until a shared boolean reaches a wanted value, with every change made under
 * one lock and waking all waiters.
 */
package task.queue

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class FlagSignal(value: Boolean) {
    @Volatile var state = value
    private val lock = ReentrantLock()
    private val condition = lock.newCondition()

    fun awaitState(expected: Boolean) {
        lock.withLock {
            // Rechecks after every wakeup, covering spurious wakeups and signals for another
            // value.
            while (state != expected) {
                condition.await()
            }
        }
    }

    fun setStateAndSignal(newState: Boolean) {
        lock.withLock {
            state = newState
            condition.signalAll()
        }
    }
}
