/*
 * Prefixes each Ktor client log line and catches any throwable raised while logging, so a logging
 * failure never propagates into the HTTP client.
 */
package app.video

import logging.AppLogger
import io.ktor.client.plugins.logging.Logger

/**
 * Ktor logger that forwards HTTP client messages to [AppLogger]; mode 0 truncates long messages.
 */
class HttpLogger(private val mode: Int) : Logger {

    override fun log(message: String) {
        when (mode) {
            0 -> {
                try {
                    val maxLength = 9000

                    // Messages over 9000 characters keep their first 4000; e.g. a 10000-character
                    // message logs 4000 and reports 6000 truncated.
                    val logMessage = if(message.length > maxLength){
                        val truncatedLength = message.length - 4000
                        "${message.take(4000)}\n... [TRUNCATED $truncatedLength characters] ..."
                    }else {
                        message
                    }

                    AppLogger.log("HTTP Client ktor  timber $logMessage")
                }catch (e: Throwable){
                    @Suppress("LogNotTimber")
                    AppLogger.log("HTTP Client ktor  timber logging exception ${e.message}")
                }
            }
            else -> {
                try {
                    AppLogger.log("HTTP Client ktor  timber $message")
                }catch (e: Throwable){
                    AppLogger.log("HTTP Client ktor  timber logging exception ${e.message}")
                }
            }
        }
    }
}
