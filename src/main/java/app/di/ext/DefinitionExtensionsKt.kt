package app.di.ext

import app.di.registry.a_2
import oh.b_2
import org.koin.core.instance.c_2

/**
 * Binds an additional type to the definition held by this pair.
 * The class is added to the definition's secondary types and the factory is saved
 * in the module under the key built for that class, allowing override.
 *
 * @param clazz The class type to be registered.
 * @return This same pair of module and factory.
 */
fun Pair<a_2, c_2<*>>.registerDefinition(clazz: b_2<*>) = apply {
    // The outer apply returns the receiver pair, so several classes can be bound to the same
    // definition one call after another.
    second.apply {
        // add the secondary type = class
        f().apply {
            g(f() + clazz)
        }

        val key = yi.b_2.a(
            clazz,
            f().d(),
            f().e(),
        )
        first.e(key, this, true)
    }
}
