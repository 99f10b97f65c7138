/*
 * Holds one composable lambda that draws the shimmer placeholder for a nursery row, filling the
 * width at 120dp tall inside 10dp padding, so about 140dp overall.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.modules.community.presentation.view.ui.NurseryShimmerItem

/**
 * Because the lambda is stored once on this object, every caller reuses the same instance.
 */
internal object ComposableSingletons {
    // Placeholder item shown in the nurseries list
    val nurseryShimmerLambda: @Composable () -> Unit = {
        NurseryShimmerItem(
            modifier = Modifier.fillMaxWidth().padding(10.dp).height(120.dp),
        )
    }
}
