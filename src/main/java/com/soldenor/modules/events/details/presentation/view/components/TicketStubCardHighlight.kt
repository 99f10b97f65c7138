package com.soldenor.modules.events.details.presentation.view.components

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState

// Keeps the stub highlighted while the press is held.
suspend fun PressGestureScope.highlightTicketStub(
    isHighlighted: MutableState<Boolean>
) {
    // Set before awaitRelease() and reset after it, so the highlight stays on for as long as awaitRelease() runs.
    isHighlighted.value = true;
    try {
        awaitRelease()
    } finally {
        isHighlighted.value = false
    }
}
