package options

import logging.AppLogger

/** Logs what the media picker reports about permissions (denied, needs the app's settings). */
class FlagAction(private val flag: Int, private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) {
        AppLogger.log("AppDebug: media picker permission ($flag, $kind): $message")
    }
}
