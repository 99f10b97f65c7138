package com.soldenor.core.contract

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import navigation.NavigationEvent

/**
 * Application-scoped state holder that emits navigation events via a shared flow.
 */
class AppStateProviderImp(
    private val scope: CoroutineScope,
    private val _navigationEvents: MutableSharedFlow<NavigationEvent>
) {

    fun emitNavigationEvent(event: NavigationEvent) {
        // Launching lets non-suspending callers emit; emit may suspend until the shared flow can
        // accept the event.
        scope.launch {
            _navigationEvents.emit(event)
        }
    }
}
