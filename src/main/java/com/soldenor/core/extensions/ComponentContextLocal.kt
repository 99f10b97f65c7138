package com.soldenor.core.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.arkivanov.decompose.ComponentContext

/** The Decompose component context of the screen being composed. */
val LocalComponentContext = staticCompositionLocalOf<ComponentContext> {
    error("No ComponentContext provided")
}

/** Hands [componentContext] to [content] through [LocalComponentContext]. */
@Composable
fun ProvideComponentContext(componentContext: ComponentContext, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalComponentContext provides componentContext, content = content)
}
