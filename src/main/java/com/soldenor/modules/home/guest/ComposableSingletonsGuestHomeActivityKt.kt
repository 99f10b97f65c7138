package com.soldenor.modules.home.guest

import androidx.compose.runtime.Composable

/**
 * A single shared instance, so every user reuses the same empty content.
 */
internal object ComposableSingletonsGuestHomeActivityKt {
    // Composable content that renders nothing
    val `lambda-1`: @Composable () -> Unit = {}
}
