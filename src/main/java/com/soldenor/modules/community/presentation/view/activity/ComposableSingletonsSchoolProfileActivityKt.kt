/*
 * Holds one shared composable lambda that draws nothing when invoked.
 */
package com.soldenor.modules.community.presentation.view.activity

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSchoolProfileActivityKt {
    // Empty composable content
    val lambda: @Composable () -> Unit = {
    }
}
