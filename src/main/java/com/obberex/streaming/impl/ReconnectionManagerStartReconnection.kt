/*
 * Launches attemptReconnection in the manager's scope and returns its Job to the caller.
 */
package com.obberex.streaming.impl

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun ReconnectionManager.startReconnection(): Job {
    return scope.launch {
        attemptReconnection()
    }
}
