/*
 * Keeps the connection alive while the scope is active: it waits half of activityTimeout, sends a
 * ping, then checks how long ago lastPongTime was. If that gap exceeds activityTimeout plus 10
 * seconds, the transport is marked FAILED, disconnected, and the loop stops.
 */
package com.obberex.streaming.transport

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.datetime.Clock

/**
 * 주기적으로 Ping을 보내고 Pong 응답 시간을 감시
 */
suspend fun WebSocketTransport.startPingMonitor(scope: kotlinx.coroutines.CoroutineScope) {
    try {
        while (scope.isActive) {
            // The interval is recomputed each pass, so a new activityTimeout takes effect on the
            // next wait; for example, 30000 ms gives a 15000 ms wait.
            val interval = activityTimeout / 2
            delay(interval)

            // Send ping
            sendPing()
            mapOf("interval" to "${interval}ms")

            // Check if pong was received
            val timeSinceLastPong = Clock.System.now().toEpochMilliseconds() - lastPongTime
            // With a 30000 ms timeout, failure is declared only after more than 40000 ms without a
            // pong.
            if (timeSinceLastPong > activityTimeout + 10_000) {
                logger.warn("No pong received from server",
                    data = mapOf(
                        "timeSinceLastPong" to "${timeSinceLastPong}ms",
                        "activityTimeout" to "${activityTimeout}ms"
                    )
                )
                state.value = WebSocketState.FAILED
                disconnect()
                break
            }
        }
    } catch (e: kotlinx.coroutines.CancellationException) {
        logger.debug("Ping monitor cancelled")
        throw e
    } catch (e: Exception) {
        logger.error("Ping monitor error", e)
    }
}
