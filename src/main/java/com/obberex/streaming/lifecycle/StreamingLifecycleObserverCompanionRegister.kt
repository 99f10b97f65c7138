/*
 * Registers a StreamingLifecycleObserver on the process lifecycle, then launches manager.start on
 * the observer's shared main scope without waiting for the process to reach the started state.
 */
package com.obberex.streaming.lifecycle

import androidx.lifecycle.ProcessLifecycleOwner
import com.obberex.streaming.manager.StreamingManager
import kotlinx.coroutines.launch

fun StreamingLifecycleObserver.Companion.register(
    manager: StreamingManager,
) {
    ProcessLifecycleOwner.get()
        .lifecycle
        .addObserver(
            StreamingLifecycleObserver(manager),
        )
    coroutineScope.launch {
        manager.start()
    }
}
