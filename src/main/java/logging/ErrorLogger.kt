/*
 * Routes app logging to Timber through channels: the shared untagged instance, or a fresh tagged
 * Channel from forTag, channel or tag. Every static log or error method forwards to instance, so
 * it logs without a tag.
 */
package logging

import timber.log.Timber

/**
 * The app's error and diagnostics log. Everything goes to Timber, whose trees the application
 * plants; a tagged channel prefixes its lines with the tag.
 */
object ErrorLogger {

    @JvmStatic
    val instance: Channel = Channel(null)

    @JvmStatic
    val tree: Channel get() = instance

    /**
     * Each call builds a new Channel, and nothing is cached per tag.
     */
    @JvmStatic
    fun forTag(tag: String) = Channel(tag)

    @JvmStatic
    fun channel(tag: String) = Channel(tag)

    @JvmStatic
    fun tag(tag: String) = Channel(tag)

    @JvmStatic
    fun log(error: Throwable) = instance.error(error)

    @JvmStatic
    fun log(message: String) = instance.log(message)

    @JvmStatic
    fun e(error: Throwable) = log(error)

    @JvmStatic
    fun error(error: Throwable) = log(error)

    @JvmStatic
    fun record(error: Throwable) = log(error)

    @JvmStatic
    fun logError(error: Throwable) = log(error)

    class Channel(private val tag: String?) {

        // Timber.tag sets the tag for the next log call only, so each method fetches the tree
        // again instead of caching it.
        private fun timber(): Timber.Tree = if (tag == null) Timber.asTree() else Timber.tag(tag)

        fun log(message: String) = timber().i(message)

        fun info(message: String) = timber().i(message)

        fun debug(message: String) = timber().d(message)

        fun warn(message: String) = timber().w(message)

        fun logInfo(format: String, vararg args: Any?) = timber().i(format, *args)

        fun error(error: Throwable) = timber().e(error)

        fun logError(error: Throwable) = error(error)
    }
}
