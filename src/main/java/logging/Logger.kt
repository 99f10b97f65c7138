package logging

import io.github.aakira.napier.LogLevel
import io.github.aakira.napier.Napier

/**
 * The app's logger: every call goes to Napier. log() takes an android.util.Log priority
 * (2 verbose .. 6 error).
 */
object Logger {
    fun log(priority: Int, message: String, throwable: Throwable? = null) {
        val level = when (priority) {
            2 -> LogLevel.VERBOSE
            3 -> LogLevel.DEBUG
            4 -> LogLevel.INFO
            5 -> LogLevel.WARNING
            6 -> LogLevel.ERROR
            else -> LogLevel.ASSERT
        }
        Napier.log(level, null, throwable, message)
    }

    fun verbose(message: String, throwable: Throwable? = null) = log(2, message, throwable)
    fun d(message: String, throwable: Throwable? = null) = log(3, message, throwable)
    fun debug(message: String, throwable: Throwable? = null) = log(3, message, throwable)
    fun info(message: String, throwable: Throwable? = null) = log(4, message, throwable)
    fun w(message: String, throwable: Throwable? = null) = log(5, message, throwable)
    fun warn(message: String, throwable: Throwable? = null) = log(5, message, throwable)
    fun e(message: String, throwable: Throwable? = null) = log(6, message, throwable)
    fun error(message: String, throwable: Throwable? = null) = log(6, message, throwable)
}
