/*
 * Provides one shared lazy-grid item composable that draws a small circular loading spinner: 20 dp
 * in size, with a 3 dp stroke, in the progress color.
 */
package com.soldenor.core.presentation.view.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import sizing.sized
import theme.AppColors

object `ComposableSingletons$VerticalGridListScreenKt` {

    // Grid item showing a small loading spinner.
    @JvmField
    var gridLoadingItemLambda1: @Composable LazyGridItemScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.sized(20.dp),
            color = AppColors.progress,
            strokeWidth = 3.dp
        )
    }

}
