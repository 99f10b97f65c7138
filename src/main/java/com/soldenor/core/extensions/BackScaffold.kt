package com.soldenor.core.extensions

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A full-screen frame for a screen whose system back leaves it: the back press goes to the
 * screen's back action (given as [onBack], [onBackClick], [onBackPress] or [onFinish], the first
 * one given) instead of the activity. With no back action, back is left to the activity.
 */
@Composable
fun BackScaffold(
    onBack: (() -> Unit)? = null,
    onBackClick: (() -> Unit)? = null,
    onBackPress: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val back = onBack ?: onBackClick ?: onBackPress ?: onFinish
    BackHandler(enabled = back != null) { back?.invoke() }
    Box(modifier = modifier.fillMaxSize()) {
        content()
    }
}
