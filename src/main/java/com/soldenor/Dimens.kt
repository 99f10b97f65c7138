package com.soldenor

import androidx.compose.ui.unit.dp

/** Spacing the screens share (only what the built screens read so far). */
object Dimens {
    /** The padding between a screen's content and its edges. */
    val screenPadding = 16.dp
}
