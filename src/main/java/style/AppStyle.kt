package style

import androidx.compose.ui.graphics.Color
import theme.AppColors

/** Colours of the post card's media and options panel. */
object AppStyle {
    /** The play mark over a video's thumbnail. */
    val videoIconColor: Color get() = Color.White

    /** The dark veil behind the play mark and the options panel. */
    val overlayColor: Color get() = Color.Black.copy(alpha = 0.5f)

    /** The delete button. */
    val deleteColor: Color get() = AppColors.Error
}
