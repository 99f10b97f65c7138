package com.soldenor.modules.menu.presentation.components

import androidx.compose.runtime.MutableState

// Polished hero section: mark the hero visible when the effect runs.
fun heroSectionReveal(visibleState: MutableState<Boolean>) {
    // This is set at once, because the function neither suspends nor waits.
    visibleState.value = true
}
