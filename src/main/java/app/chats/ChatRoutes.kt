package app.chats

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.chat.serialization.ChatScreenParam
import app.errors.ValueFormats
import app.navigation2.Chat
import app.navigation2.ChatsRoute
import app.navigation2.CreateChatRoute
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.modules.chat.presentation.view.CreateChatActivity
import com.soldenor.modules.chat.presentation.view.chatVideoDialog
import org.koin.compose.koinInject

/**
 * The chat destinations of a home's NavHost (the chats route and one chat, as the older router's
 * ChatsRoute / Chat entries): the list opens a chat with its model, the chat loads it by id.
 * [navigate] is the home's navigation, [back] its pop. A video message has no player route in the
 * homes yet, so its tap does nothing. The list's add button opens the new chat (CreateChatRoute): a
 * user picked by class, then the first message; once sent, it goes back to the list.
 */
fun NavGraphBuilder.chatRoutes(navigate: (Any) -> Unit, back: () -> Unit) {
    composable<ChatsRoute> {
        ChatsListComposable(onBack = back, onNavigate = navigate, closeAndNavigateUp = back)
    }
    composable<CreateChatRoute> {
        CreateChatActivity(koinInject<AppSharedRepository>(), onFinish = back)
    }
    composable<Chat> { entry ->
        val param = ValueFormats.json.decodeFromString(ChatScreenParam.serializer(), entry.toRoute<Chat>().param)
        chatVideoDialog(param.chatID, param.chatUIModel, param.toUserID, onVideoView = {}, onFinish = back)
    }
}
