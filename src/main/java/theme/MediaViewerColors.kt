package theme

import androidx.compose.ui.graphics.Color

/*
 * Colours of the full-screen image and video viewers: a black stage, light controls over it, and
 * the dark-to-clear shades of the gradient behind their top bar.
 */

/** Behind an image in the preview. */
val PreviewBackground: Color = AppColors.black

/** Back arrow, date text and download badge over the preview. */
val PreviewContent: Color = AppColors.white

/** The download mark on its light badge. */
val IconTint: Color = AppColors.iconColor

/** Behind a video in the player. */
val PlayerBackground: Color = AppColors.black

/** Back arrow and texts over the player. */
val LightContent: Color = AppColors.white

/** The download mark in the player's top bar. */
val PrimaryColor: Color = AppColors.Primary

/** The top bar's gradient, darkest first. */
val ShadeStrong: Color = Color.Black.copy(alpha = 0.7f)
val ShadeDarkest: Color = ShadeStrong
val ShadeMedium: Color = Color.Black.copy(alpha = 0.5f)
val ShadeDark: Color = ShadeMedium
val ShadeLight: Color = Color.Black.copy(alpha = 0.25f)
val ShadeFaint: Color = Color.Black.copy(alpha = 0.1f)
val ShadeClear: Color = Color.Transparent
