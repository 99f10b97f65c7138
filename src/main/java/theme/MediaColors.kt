package theme

import androidx.compose.ui.graphics.Color

/*
 * Colours of the full-screen media screens (image preview, video pager): a black stage, light
 * content over it, and the shades of the gradient behind the top bar (darkest at the top, clear at
 * the bottom), so the controls read on any picture.
 */
val PreviewBackground = Color(0xFF000000)
val PlayerBackground = Color(0xFF000000)
val PreviewContent = Color(0xFFFFFFFF)
val LightContent = Color(0xFFFFFFFF)
val IconTint = AppColors.primary
val PrimaryColor = AppColors.primary

val ShadeDarkest = Color(0xCC000000)
val ShadeStrong = Color(0xB3000000)
val ShadeDark = Color(0x99000000)
val ShadeMedium = Color(0x80000000)
val ShadeLight = Color(0x4D000000)
val ShadeFaint = Color(0x1A000000)
val ShadeClear = Color(0x00000000)
