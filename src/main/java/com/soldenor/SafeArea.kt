package com.soldenor

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** The status bar's height, to keep controls of an edge-to-edge screen below it. */
val statusBarPadding: Dp
    @Composable get() = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

/** The room an edge-to-edge screen leaves free at its edges: the status bar's height. */
val safeAreaPadding: Dp
    @Composable get() = statusBarPadding
