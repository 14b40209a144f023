/*
 * Wraps demo Singles with a short random delay and a 10-second timeout, scaled by how costly the
 * simulated request is.
 */
package ch.pelsanix.mobile.myhelsana.service.demo

import io.reactivex.schedulers.Schedulers

import io.reactivex.Single

import java.util.Random
import java.util.concurrent.TimeUnit

object DemoLatency {

    private val random = Random()


    fun randomDelay(from: Int, to: Int): Int {
        // The result lies in [from, to); Random.nextInt throws when to is not greater than from.
        return (random.nextInt(to - from)) + from
    }


    enum class RequestCost(
        val factor: Float
    ) {
        CHEAP(0.3F),
        EXPENSIVE(1.0F,)
    }


    fun <T> createTransformer(
            requestClass: RequestCost = RequestCost.CHEAP
    ): (Single<T>) -> Single<T> {
        // Example: CHEAP scales 100..499 to 30..149, and the floor raises that to 100..149 ms;
        // EXPENSIVE keeps 100..499 ms.
        return { single: Single<T> ->
            single
                .delay(
                    Math.max(
                        (randomDelay(100, 500) * requestClass.factor).toInt(),
                        100
                    ).toLong(),
                    TimeUnit.MILLISECONDS,
                    Schedulers.io()
                )
                .timeout(10 * 1000L, TimeUnit.MILLISECONDS)
        }
    }
}
