/*
 * Passes the current retry count to the config's retry strategy, whose callback increments
 * controller.retryCount.
 */
package com.obberex.videoplayer

import logging.Logger

private suspend fun scheduleAutoRetryAttempt(controller: VideoPlayerController) {
    Logger.debug("VideoPlayerController: Scheduling auto-retry (attempt ${controller.retryCount + 1})")
    controller.config.retryStrategy.executeRetry(controller.retryCount) {
        controller.retryCount++
    }
}
