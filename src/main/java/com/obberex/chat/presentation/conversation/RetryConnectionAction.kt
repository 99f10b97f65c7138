/*
 * Advances the view model's reconnect counter by one, then either gives up or waits and signals a
 * new attempt. Past maxReconnectAttempts it publishes an exhausted ReconnectionState, sets FAILED
 * and resets the counter. Otherwise it waits an exponentially growing delay and then publishes
 * CONNECTING. The counter lives on the view model, so each call builds on the count left by
 * earlier calls.
 */
package com.obberex.chat.presentation.conversation

import state.ReconnectionState
import session.SessionHolder
import logging.Logger
import com.obberex.streaming.api.ConnectionState
import kotlinx.coroutines.delay
import kotlin.math.pow

internal class RetryConnectionAction(private val viewModel: ConversationViewModel) {
    suspend fun run() {
        val previousAttempts = viewModel.reconnectAttempts
        val attempt = previousAttempts + 1
        viewModel.reconnectAttempts = attempt
        val sessionData = SessionHolder.session.value
        val maxAttempts = viewModel.maxReconnectAttempts
        // With a maximum of 5, the sixth consecutive call lands here.
        if (attempt > maxAttempts) {
            viewModel.reconnectionState.value = ReconnectionState(
                attempt = attempt,
                maxAttempts = maxAttempts,
                lastEndpoint = sessionData.endpoint,
                isExhausted = true,
                isReconnecting = false
            )
            viewModel.connectionState.value = ConnectionState.FAILED
            // Reset so that the next call starts over at attempt one with a one-second wait.
            viewModel.reconnectAttempts = 0
        } else {
            try {
                // Exponential backoff, capped at 30 seconds
                val backoffDelay = minOf((2.0.pow(previousAttempts) * 1000).toLong(), 30000L)
                // The exponent is the count before this call: 0 waits 1000 ms, 3 waits 8000 ms,
                // and 5 would give 32000 ms, which is cut to 30000.
                delay(backoffDelay)
                viewModel.reconnectionState.value = ReconnectionState(
                    attempt = attempt,
                    maxAttempts = viewModel.maxReconnectAttempts,
                    lastEndpoint = sessionData.endpoint,
                    isExhausted = false,
                    isReconnecting = true
                )
                viewModel.connectionState.value = ConnectionState.CONNECTING
            } catch (e: Exception) {
                Logger.log(4, "Reconnection attempt $attempt failed", e)
                viewModel.connectionState.value = ConnectionState.FAILED
                val currentMaxAttempts = viewModel.maxReconnectAttempts
                // Exhaustion uses >= here, so a failure on the last allowed attempt already
                // reports exhausted.
                viewModel.reconnectionState.value = ReconnectionState(
                    attempt = attempt,
                    maxAttempts = currentMaxAttempts,
                    lastEndpoint = sessionData.endpoint,
                    isExhausted = attempt >= currentMaxAttempts,
                    isReconnecting = false
                )
            }
        }
    }
}
