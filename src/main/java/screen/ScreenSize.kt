package screen

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The window's height. */
@Composable
fun screenHeight(): Dp = LocalConfiguration.current.screenHeightDp.dp

/** Height of [percent] % of the window's height (dialogs sized to the screen). */
fun Modifier.screenHeightFraction(percent: Int): Modifier = composed {
    height((LocalConfiguration.current.screenHeightDp * percent / 100).dp)
}
