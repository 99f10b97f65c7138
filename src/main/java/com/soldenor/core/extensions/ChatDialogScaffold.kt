package com.soldenor.core.extensions

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The full-screen frame the chat is shown in: below the status bar, with system back going to
 * [onFinish] (the chat's own back action).
 */
@Composable
fun ChatDialogScaffold(onFinish: () -> Unit, content: @Composable () -> Unit) {
    BackScaffold(onBack = onFinish, modifier = Modifier.statusBarsPadding(), content = content)
}
