package com.soldenor.modules.menu.presentation.components

import U0.W_2

// Polished hero section: mark the hero visible when the effect runs.
fun heroSectionReveal(visibleState: W_2) {
    // This is set at once, because the function neither suspends nor waits.
    visibleState.value = true
}
