package io.github.alexzhirkevich.keight

import core.Script
import core.ScriptRuntime

/**
 * Block that invokes this script, refusing runtimes where suspending calls are allowed.
 */
public fun Script.invokeSync(): suspend (ScriptRuntime) -> Any? = { runtime ->
    if (runtime.isSuspendAllowed) {
        // error() throws IllegalStateException here, before invoke, so no script code runs in
        // suspending runtimes.
        error("Synchronous invocation is only available in runtimes with suspending calls disabled. See ScriptRuntime.isSuspendAllowed")
    }
    invoke(runtime)
}
