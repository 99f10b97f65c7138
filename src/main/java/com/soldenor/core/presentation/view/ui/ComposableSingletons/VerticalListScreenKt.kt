/*
 * Provides four lazy-list item composables that each draw the same 20 dp circular loading spinner
 * with a 3 dp stroke in the progress color. Each is a separate mutable static field, so
 * reassigning one leaves the other three unchanged.
 */
package com.soldenor.core.presentation.view.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import sizing.sized
import theme.AppColors

object `ComposableSingletons$VerticalListScreenKt` {

    // List items showing a small loading spinner.
    @JvmField
    var loadingItemLambda1: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.sized(20.dp),
            color = AppColors.progress,
            strokeWidth = 3.dp
        )
    }

    /**
     * Its body matches the first lambda's, but it is a distinct object.
     */
    @JvmField
    var loadingItemLambda2: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.sized(20.dp),
            color = AppColors.progress,
            strokeWidth = 3.dp
        )
    }

    /**
     * Its body also matches, so changing the spinner's look means editing all four bodies.
     */
    @JvmField
    var loadingItemLambda3: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.sized(20.dp),
            color = AppColors.progress,
            strokeWidth = 3.dp
        )
    }

    /**
     * This is the last of the four identical spinners; any size, color or stroke change here must
     * match the other three.
     */
    @JvmField
    var loadingItemLambda4: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.sized(20.dp),
            color = AppColors.progress,
            strokeWidth = 3.dp
        )
    }

}
