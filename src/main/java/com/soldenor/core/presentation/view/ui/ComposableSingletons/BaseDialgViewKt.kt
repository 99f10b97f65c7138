package com.soldenor.core.presentation.view.ui

import androidx.compose.runtime.Composable

/**
 * Shared empty dialog content; as a public var, it can be reassigned.
 */
object `ComposableSingletons$BaseDialgViewKt` {

    // Empty dialog content: draws nothing.
    @JvmField
    var baseDialogLambda1: @Composable () -> Unit = {}
}
