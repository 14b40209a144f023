/*
 * Static logging front end that fans each message out to a set of LogTree back ends through one
 * CompositeTree. The companion's shortcut methods map onto tree levels, and warnings are sent at
 * info level. The composite reads the current tree array on every call, so the trees in effect are
 * whatever that array holds at that moment.
 */
package app.log

class AppLog {

    companion object {
        private val trees: MutableList<LogTree> = ArrayList()

        @Volatile
        private var cachedTrees: Array<LogTree> = emptyArray()

        /**
         * One shared instance; its constructor is internal, so code outside the module logs
         * through this one.
         */
        @JvmField
        val composite: CompositeTree = CompositeTree()

        @JvmStatic
        fun getTrees(): Array<LogTree> = cachedTrees

        /**
         * Plain log messages go out at debug level.
         */
        @JvmStatic
        fun log(message: String?, vararg args: Any?) = composite.debug(message, *args)

        @JvmStatic
        fun info(message: String?, vararg args: Any?) = composite.info(message, *args)

        /** The trees have no warning level: warnings go out as info. */
        @JvmStatic
        fun warn(message: String?, vararg args: Any?) = composite.info(message, *args)

        /**
         * A warning with a throwable also lands at info level, through infoWithThrowable.
         */
        @JvmStatic
        fun warning(throwable: Throwable?, message: String?, vararg args: Any?) = composite.infoWithThrowable(throwable, message, *args)

        @JvmStatic
        fun error(throwable: Throwable?, message: String?, vararg args: Any?) = composite.error(throwable, message, *args)
    }

    /**
     * Back-end contract in which verbose, debug and info each come in three forms (message only,
     * throwable only, both), while error exists only with a throwable and a message.
     */
    abstract class LogTree {
        private val currentTag: ThreadLocal<String> = ThreadLocal()

        abstract fun verbose(message: String?, vararg args: Any?)
        abstract fun verboseThrowable(throwable: Throwable?)
        abstract fun verboseWithThrowable(throwable: Throwable?, message: String?, vararg args: Any?)

        abstract fun debug(message: String?, vararg args: Any?)
        abstract fun debugThrowable(throwable: Throwable?)
        abstract fun debugWithThrowable(throwable: Throwable?, message: String?, vararg args: Any?)

        abstract fun info(message: String?, vararg args: Any?)
        abstract fun infoThrowable(throwable: Throwable?)
        abstract fun infoWithThrowable(throwable: Throwable?, message: String?, vararg args: Any?)

        abstract fun error(throwable: Throwable?, message: String?, vararg args: Any?)
    }

    // Forwards every call to all currently registered trees.
    class CompositeTree internal constructor() : LogTree() {
        override fun verbose(message: String?, vararg args: Any?) {
            // getTrees is read once per call, so a tree set changed during the loop does not
            // affect this call; with no trees the call does nothing.
            for (tree in getTrees()) {
                tree.verbose(message, *args)
            }
        }

        override fun verboseThrowable(throwable: Throwable?) {
            for (tree in getTrees()) {
                tree.verboseThrowable(throwable)
            }
        }

        override fun verboseWithThrowable(throwable: Throwable?, message: String?, vararg args: Any?) {
            for (tree in getTrees()) {
                tree.verboseWithThrowable(throwable, message, *args)
            }
        }

        override fun debug(message: String?, vararg args: Any?) {
            for (tree in getTrees()) {
                tree.debug(message, *args)
            }
        }

        override fun debugThrowable(throwable: Throwable?) {
            for (tree in getTrees()) {
                tree.debugThrowable(throwable)
            }
        }

        override fun debugWithThrowable(throwable: Throwable?, message: String?, vararg args: Any?) {
            for (tree in getTrees()) {
                tree.debugWithThrowable(throwable, message, *args)
            }
        }

        override fun info(message: String?, vararg args: Any?) {
            for (tree in getTrees()) {
                tree.info(message, *args)
            }
        }

        override fun infoThrowable(throwable: Throwable?) {
            for (tree in getTrees()) {
                tree.infoThrowable(throwable)
            }
        }

        override fun infoWithThrowable(throwable: Throwable?, message: String?, vararg args: Any?) {
            for (tree in getTrees()) {
                tree.infoWithThrowable(throwable, message, *args)
            }
        }

        /**
         * Passes the throwable through as given, possibly null, to each tree's error.
         */
        override fun error(throwable: Throwable?, message: String?, vararg args: Any?) {
            for (tree in getTrees()) {
                tree.error(throwable, message, *args)
            }
        }
    }
}
