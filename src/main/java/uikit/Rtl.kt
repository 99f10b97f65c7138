package uikit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/** True while the screen is laid out right to left (the app in Arabic). */
val isRtl: Boolean
    @Composable
    @ReadOnlyComposable
    get() = LocalLayoutDirection.current == LayoutDirection.Rtl
