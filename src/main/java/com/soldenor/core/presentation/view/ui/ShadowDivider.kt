package com.soldenor.core.presentation.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import theme.AppColors

/** A thin line with a soft shadow below it, under a screen's top bar. */
@Composable
fun ShadowDivider(modifier: Modifier = Modifier) {
    Box(modifier.height(1.dp).shadow(2.dp).background(AppColors.DividerColor))
}
