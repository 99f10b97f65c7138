package com.soldenor

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/*
 * Screen dimensions the screens read (written from their callers: the bottom bar's height,
 * the space kept above it by floating content, the top bar's inset below the status bar; the
 * status bar's own height is statusBarPadding in SafeArea.kt).
 */

/** Height of the home screens' bottom navigation bar. */
val BottomBarHeight: Dp = 60.dp

/** Space a top bar keeps below the status bar. */
val topBarPadding: Dp = 24.dp

object Dimens {
    /** The padding between a screen's content and its edges. */
    val screenPadding = 16.dp
    val bottomBarHeight: Dp = BottomBarHeight
    val topBarPadding: Dp = com.soldenor.topBarPadding
}
