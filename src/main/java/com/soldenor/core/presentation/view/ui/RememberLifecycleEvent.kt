package com.soldenor.core.presentation.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun rememberLifecycleEvent(lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current): Lifecycle.Event {
    // 1. Create a State that holds the current lifecycle event, initialized with ON_ANY
    val eventState = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }

    // 2. Use DisposableEffect side effect to register and unregister the observer
    DisposableEffect(lifecycleOwner) {
        // Adding an observer replays events up to the owner's current state, so a resumed owner
        // delivers ON_CREATE, ON_START and ON_RESUME at once.
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            // When an event occurs, update the state
            eventState.value = event
        }

        // Add the observer to the LifecycleOwner
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        // 3. onDispose block: Remove the observer when the Composable leaves the composition
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }

    // Reading the value makes the caller recompose on every event. ON_ANY means no event has
    // arrived yet.
    return eventState.value
}
