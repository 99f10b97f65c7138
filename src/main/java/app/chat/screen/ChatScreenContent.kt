/*
 * Lays out the chat screen in one full-size box: a navigation host that starts at the chat room, a
 * loading and error overlay above it, and an optional profile dialog. The nav graph, the overlay
 * and the retry action all share uiState, so a request started from either place shows in the same
 * overlay. The dialog appears while showUserProfile is true and closes itself by setting it back
 * to false.
 */
package app.chat.screen

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.ui.modifier.thenIf
import app.ui.theme.AppColors
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.view.ui.LoadingErrorStateView
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.chat.presentation.view.childViewDialog
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel

class ChatScreenContent(
    private val navBackStack: State<Boolean>,
    private val navigator: NavHostController,
    private val uiState: MutableState<BaseUIModel>,
    private val chatId: String,
    private val chat: ChatUIModel?,
    private val chatViewModel: ChatViewModel,
    private val notificationViewModel: CMCountViewModel,
    private val baseViewModel: AppInfoViewModel,
    private val title: String,
    private val messageState: MutableState<String>,
    private val showUserProfile: MutableState<Boolean>,
    private val screenHeight: Float,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The scaffold's inner padding goes through thenIf with !navBackStack.value as the
        // condition, so the back-stack flag decides whether the box is padded.
        Box(
            modifier = Modifier
                .background(AppColors.screenBackground)
                .fillMaxSize()
                .thenIf(!navBackStack.value) { padding(innerPadding) }
        ) {
            // All four transitions are None, so moving between chat destinations swaps content
            // without animation.
            NavHost(
                navController = navigator,
                startDestination = ChatRoomScreen,
                modifier = Modifier.fillMaxSize(),
                enterTransition = { EnterTransition.None },
                exitTransition = { ExitTransition.None },
                popEnterTransition = { EnterTransition.None },
                popExitTransition = { ExitTransition.None },
            ) {
                chatNavGraph(
                    chatId,
                    chat,
                    chatViewModel,
                    notificationViewModel,
                    navigator,
                    baseViewModel,
                    messageState,
                    uiState,
                )
            }
            // Reading uiState.value during composition makes this recompose whenever the state is
            // replaced, so the overlay follows each new loading or error value.
            val isLoading = uiState.value.loading
            val error = uiState.value.error
            // Drawn after the NavHost in the same Box, so it sits on top of the chat content.
            LoadingErrorStateView(
                isLoading = isLoading,
                error = error,
                onRetry = { retryChatRequest(chat, chatViewModel, title, chatId, uiState) },
            )
            if (showUserProfile.value) {
                val toUserId = chat?.toUserId
                // With no loaded chat there is no recipient id, so nothing shows even while
                // showUserProfile is true.
                if (toUserId != null) {
                    // Half the screen height: a screenHeight of 800 gives 400.dp.
                    childViewDialog(
                        modifier = Modifier.height((screenHeight * 50 / 100).dp),
                        userId = toUserId,
                        onDismiss = { showUserProfile.value = false }
                    )
                }
            }
        }
    }
}
