/*
 * Supplies the calling thread's ThreadLocalRandom as its Random, so each result should stay on
 * that thread.
 */
package app.random

import provider.RandomSupplier
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomProvider : RandomSupplier() {
    override fun createRandom(): Random = ThreadLocalRandom.current()
}
