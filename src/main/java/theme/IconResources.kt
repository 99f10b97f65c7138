package theme

import androidx.compose.ui.graphics.Color

/** Colours of UI models that have no status styling yet. */
object IconResources {
    /** No colour of its own: a background draws nothing and text keeps the surrounding colour. */
    val defaultColor: Color = Color.Unspecified

    /** Text in the app's usual dark grey, for a day or item that isn't selected. */
    val defaultTextColor: Color = AppColors.textColor
}
