package com.soldenor.core.extensions

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/**
 * Host of a navigation screen: shows [content] and leaves the screen through [onFinish] on system
 * back, so the screen can end itself without its own back handling.
 */
@Composable
fun collectState(onFinish: () -> Unit, content: @Composable () -> Unit) {
    BackHandler { onFinish() }
    content()
}
