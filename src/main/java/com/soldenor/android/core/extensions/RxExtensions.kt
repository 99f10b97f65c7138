/*
 * Adds a MainActivity helper that runs a suspending block each time the activity reaches CREATED,
 * and cancels it when the lifecycle falls below that state.
 */
package com.soldenor.android.core.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.soldenor.android.MainActivity
import kotlinx.coroutines.launch

fun MainActivity.launchCreated(
    block: suspend () -> Unit
) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            block()
        }
    }
}
