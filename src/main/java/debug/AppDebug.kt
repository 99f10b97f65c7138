package debug

import logging.Logger

/** The debug log the HTTP client writes to; see logging.Logger. */
object AppDebug {
    @JvmStatic fun log(message: String) = Logger.log(message)
}
