package actions

import logging.AppLogger

/** Logs the media picker's progress: a fraction while it copies files, null once it is done. */
class StatelessAction(private val kind: Int) : (Float?, String) -> Unit {
    override fun invoke(progress: Float?, message: String) {
        AppLogger.log("AppDebug: media picker ($kind) ${progress ?: "done"} $message")
    }
}
