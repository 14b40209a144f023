package app.names

import org.koin.core.qualifier.StringQualifier

/**
 * Both factory methods behave the same and build a new StringQualifier on every call.
 */
object NameFactory {

    @JvmStatic
    fun forName(name: String): StringQualifier {
        return StringQualifier(name)
    }

    @JvmStatic
    fun byName(name: String): StringQualifier {
        return StringQualifier(name)
    }
}
