package dimens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The height of a feed's bottom sheets (written from its callers, the parent feed's sheets): 70 %
 * of the screen height, as the comments sheet beside it computes, e.g. 750 dp gives 525 dp.
 */
@Composable
fun bottomSheetHeight(): Dp = (LocalConfiguration.current.screenHeightDp * 70 / 100).dp
