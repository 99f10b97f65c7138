package com.soldenor.modules.events.details.presentation.view.components

import androidx.compose.foundation.gestures.PressGestureScope
import state.MutableState2

// Keeps the stub highlighted while the press is held.
suspend fun PressGestureScope.highlightTicketStub(
    isHighlighted: MutableState2<Boolean>
) {
    // Set before h() and reset after it, so the highlight stays on for as long as h() runs.
    isHighlighted.value = true;
    h()
    isHighlighted.value = false
}
