/*
 * Builds the chat screen: a top bar and main content share one navigation controller, the classes
 * UI model and two mutable flags, while chat media updates go into the chat view model. The
 * classes view model comes from Koin rather than from the caller. The UI model flow is collected
 * once and wrapped in derived state. The same State objects are handed to both children so changes
 * made in one reach the other.
 */
package app.chat.screen

import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.screens.ScreenLambda
import com.soldenor.core.extensions.BackScaffold
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel
import com.soldenor.modules.home.base.presentation.view.ListenToMedia
import org.koin.compose.koinInject

val composableLambda: @Composable () -> Unit = {}

@Composable
fun handleFinish(onFinish: () -> Unit) {
    BackScaffold(onFinish) { ScreenLambda(onFinish = onFinish) }
}

@Composable
fun chatScreen(mChatViewModel: ChatViewModel, appInfoViewModel: AppInfoViewModel?, isPrincipal: Boolean, onFinish: () -> Unit) {

    val classesViewModel: ClassesViewModel = koinInject()

    // One remembered controller is shared by top bar and content, so both act on the same back
    // stack across recompositions.
    val navigator = rememberNavController()

    // collectAsState subscribes to the uiModel flow and triggers recomposition whenever it emits a
    // new value.
    val state = classesViewModel.getState().uiModel.collectAsState()

    val clasesData = remember {
        // The derived state re-reads state.value on each emission; remember has no keys, so this
        // wrapper object stays the same for the composable's lifetime.
        derivedStateOf {
            state.value
        }
    }

    // The MutableState object itself, not its value, is passed down so the content can flip it.
    var isShow = remember { mutableStateOf(false) }

    // Screen height in dp, handed on to the content
    val factor = Resources.getSystem().configuration.screenHeightDp.toFloat()

    // Shared by top bar and content, so a change written by one is seen by the other on the next
    // recomposition.
    var isPlaying = remember { mutableStateOf(false) }


    // Keyed on mChatViewModel, so a new listener is created only when the view model changes;
    // variant 0 forwards images without logging.
    val onNewMedia = remember(mChatViewModel) { NewMediaListener(mChatViewModel, 0) }

    ListenToMedia(
        appInfoViewModel = appInfoViewModel,
        mediaSourceType = MediaSourceType.CHAT,
        onNewMedia = onNewMedia
    )

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Scaffold(
            topBar = {
                ChatTopBar(
                    navigator = navigator,
                    onFinish = onFinish,
                    clasesData = clasesData,
                    isPrincipal = isPrincipal,
                    isPlaying = isPlaying
                )
            },
            content = {
                MainScreenContent(
                    onFinish = onFinish,
                    navigator = navigator,
                    isTutor = isPrincipal,
                    classesViewModel = classesViewModel,
                    chatViewModel = mChatViewModel,
                    appInfoViewModel = appInfoViewModel,
                    clasesData = clasesData,
                    isShow = isShow,
                    isPlaying = isPlaying,
                    factor = factor
                )
            }
        )
    }

}
