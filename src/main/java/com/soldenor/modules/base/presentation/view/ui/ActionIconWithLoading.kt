package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.AppColors

/**
 * An action icon (a send button) that turns into a spinner while its action runs. It is dimmed and
 * can't be tapped while disabled or loading. The icon and the flags are read under the names the
 * screens pass them ([drawableResId] or [icon], [showLoading] or [isLoading], [enabled] and
 * [isEnabled] together).
 */
@Composable
fun actionIconWithLoading(
    modifier: Modifier = Modifier,
    drawableResId: Int? = null,
    showLoading: Boolean = false,
    enabled: Boolean = true,
    icon: Int? = null,
    isLoading: Boolean = false,
    isEnabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    val loading = showLoading || isLoading
    val active = enabled && isEnabled && !loading
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.fillMaxSize().padding(6.dp), color = AppColors.primary)
        } else {
            val res = drawableResId ?: icon
            if (res != null) {
                Image(
                    painter = painterResource(res),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().alpha(if (active) 1f else 0.4f)
                        .clickable(enabled = active, onClick = onClick)
                )
            }
        }
    }
}
