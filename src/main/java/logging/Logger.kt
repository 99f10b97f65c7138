/*
 * Passes messages on to Napier. The named helpers, verbose through error, become an
 * android.util.Log priority, which levelOf turns into a Napier LogLevel. The overloads that take a
 * LogLevel skip that mapping, and any throwable goes along with the message.
 */
package logging

import io.github.aakira.napier.LogLevel
import io.github.aakira.napier.Napier

/** The app's log, handed on to Napier; priorities are android.util.Log's (2 verbose .. 7 assert). */
object Logger {
    /**
     * A message given no priority is logged at debug level.
     */
    @JvmStatic fun log(message: String, throwable: Throwable? = null) = Napier.d(message, throwable)
    @JvmStatic fun log(priority: Int, message: String, throwable: Throwable? = null) =
        Napier.log(levelOf(priority), message = message, throwable = throwable)
    @JvmStatic fun log(level: LogLevel, msg: String, throwable: Throwable? = null) =
        Napier.log(level, message = msg, throwable = throwable)
    @JvmStatic fun verbose(message: String, throwable: Throwable? = null) = log(2, message, throwable)
    @JvmStatic fun debug(message: String, throwable: Throwable? = null) = log(3, message, throwable)
    @JvmStatic fun d(message: String, throwable: Throwable? = null) = log(3, message, throwable)
    @JvmStatic fun info(message: String, throwable: Throwable? = null) = log(4, message, throwable)
    @JvmStatic fun i(message: String, throwable: Throwable? = null) = log(4, message, throwable)
    @JvmStatic fun warn(message: String, throwable: Throwable? = null) = log(5, message, throwable)
    @JvmStatic fun w(message: String, throwable: Throwable? = null) = log(5, message, throwable)
    @JvmStatic fun e(message: String, throwable: Throwable? = null) = log(6, message, throwable)
    /**
     * Logs at whatever level is passed, and never with a throwable.
     */
    @JvmStatic fun e(level: LogLevel, message: String) = Napier.log(level, message = message)
    @JvmStatic fun error(message: String, throwable: Throwable? = null) = log(6, message, throwable)

    /**
     * A priority of 2 or less, negatives included, is VERBOSE, and 7 or any higher value is
     * ASSERT; for example, levelOf(9) gives ASSERT.
     */
    private fun levelOf(priority: Int): LogLevel = when {
        priority <= 2 -> LogLevel.VERBOSE
        priority == 3 -> LogLevel.DEBUG
        priority == 4 -> LogLevel.INFO
        priority == 5 -> LogLevel.WARNING
        priority == 6 -> LogLevel.ERROR
        else -> LogLevel.ASSERT
    }
}
