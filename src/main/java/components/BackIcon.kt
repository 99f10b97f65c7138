package components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.AppColors

/** The back arrow (mirrored for right-to-left), tinted [tint]; the caller makes it clickable. */
@Composable
fun BackIcon(modifier: Modifier = Modifier, tint: Color = AppColors.titleText) {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, modifier = modifier, tint = tint)
}
