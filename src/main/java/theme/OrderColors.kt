package theme

import androidx.compose.ui.graphics.Color

/** Text colours of the order screens (app.orders.dispatch): the dominant label and the value in link blue. */
val DominantLabel: Color = AppColors.textPrimary
val LinkBlue: Color = Color(0xFF1A73E8)
