package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/*
 * Top-level names some screens import from `theme` for colours AppColors holds (the same colours,
 * read without the AppColors prefix), and the corner radius of input fields.
 */
val BorderColor get() = AppColors.border
val BackgroundColor get() = AppColors.BackgroundColor
@get:JvmName("getScreenBackgroundUpper") val ScreenBackground get() = AppColors.ScreenBackground
val screenBackground get() = AppColors.screenBackground
val TextColor get() = AppColors.textColor
val SectionBackground get() = AppColors.sectionBackground
val HeaderBackgroundColor get() = AppColors.headerBackground
val Gray get() = AppColors.Gray
val iconTint get() = AppColors.iconTint

/** The corner radius of text fields and the chat composer. */
val inputBorderRadius: Dp = 24.dp
val RatingColor get() = AppColors.RatingColor
