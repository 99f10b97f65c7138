package app.chats

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.chat.serialization.ChatScreenParam
import app.errors.ValueFormats
import app.navigation2.Chat
import app.navigation2.ChatsRoute
import app.navigation2.CreateChatRoute
import com.soldenor.modules.chat.presentation.view.chatVideoDialog

/**
 * The chat destinations of a home's NavHost (the chats route and one chat, as the older router's
 * ChatsRoute / Chat entries): the list opens a chat with its model, the chat loads it by id.
 * [navigate] is the home's navigation, [back] its pop. A video message has no player route in the
 * homes yet, so its tap does nothing; the new-chat screen (CreateChatActivityKt) is not in the build
 * yet, so the list's add button stays where it is instead of navigating to a route the graph lacks.
 */
fun NavGraphBuilder.chatRoutes(navigate: (Any) -> Unit, back: () -> Unit) {
    composable<ChatsRoute> {
        ChatsListComposable(onBack = back, onNavigate = { if (it != CreateChatRoute) navigate(it) }, closeAndNavigateUp = back)
    }
    composable<Chat> { entry ->
        val param = ValueFormats.cache.decodeFromString(ChatScreenParam.serializer(), entry.toRoute<Chat>().param)
        chatVideoDialog(param.chatID, param.chatUIModel, param.toUserID, onVideoView = {}, onFinish = back)
    }
}
