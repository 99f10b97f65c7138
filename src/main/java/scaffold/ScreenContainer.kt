package scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.BackgroundColor

/**
 * A full-size screen on the app background; unless [fullScreen], kept below the status bar.
 * [screenName] names the screen (e.g. "profile").
 */
@Composable
fun ScreenContainer(fullScreen: Boolean, screenName: String, content: @Composable () -> Unit) {
    val modifier = Modifier.fillMaxSize().background(BackgroundColor)
    Box(modifier = if (fullScreen) modifier else modifier.statusBarsPadding()) {
        content()
    }
}
