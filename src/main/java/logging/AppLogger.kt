/*
 * Forwards every call to Logger at debug level, except the LogLevel overload, which keeps the
 * level it is given.
 */
package logging

import io.github.aakira.napier.LogLevel

/** The app's debug log under the name most screens use; see Logger. */
object AppLogger {
    @JvmStatic val logger: AppLogger get() = this
    @JvmStatic fun log(message: String) = Logger.log(message)
    @JvmStatic fun log(logger: AppLogger, message: String) = Logger.log(message)
    @JvmStatic fun log(level: LogLevel, message: String) = Logger.log(level, message)
    @JvmStatic fun logMessage(message: String) = Logger.log(message)
    @JvmStatic fun logD(message: String) = Logger.d(message)
    @JvmStatic fun debug(message: String) = Logger.debug(message)
    @JvmStatic fun d(message: String) = Logger.d(message)
}
