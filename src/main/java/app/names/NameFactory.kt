package app.names

/**
 * Both factory methods behave the same and build a new Name on every call.
 */
object NameFactory {

    @JvmStatic
    fun forName(name: String): Name {
        return Name(name)
    }

    @JvmStatic
    fun byName(name: String): Name {
        return Name(name)
    }
}
