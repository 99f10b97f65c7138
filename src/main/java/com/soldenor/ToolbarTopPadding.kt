package com.soldenor

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Space above a screen's own header row (back button, avatar, title). */
val ToolbarTopPadding: Dp = 10.dp
