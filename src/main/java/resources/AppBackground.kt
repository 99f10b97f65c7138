package resources

import androidx.compose.ui.graphics.Color
import theme.AppColors

/** The screens' background colour. */
val AppBackground: Color get() = AppColors.screenBackground
