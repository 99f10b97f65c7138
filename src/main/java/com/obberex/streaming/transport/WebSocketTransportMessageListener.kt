/*
 * Feeds every frame from the session's incoming channel to an IncomingMessageHandler until the
 * channel ends; any failure other than cancellation leaves the transport in the FAILED state.
 */
package com.obberex.streaming.transport

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import kotlinx.coroutines.flow.consumeAsFlow
import messaging.IncomingMessageHandler

/**
 * 메시지 수신 루프
 */
suspend fun WebSocketTransport.startMessageListener(session: DefaultClientWebSocketSession) {
    try {
        session.incoming.consumeAsFlow().collect(IncomingMessageHandler(this, session))
    } catch (e: kotlinx.coroutines.CancellationException) {
        logger.debug("Message listener cancelled")
        // Rethrown so cancellation still reaches the enclosing coroutine and its scope.
        throw e
    } catch (e: Exception) {
        logger.error("Message listener error", e)
        state.value = WebSocketState.FAILED
    }
}
