package app.chats

import androidx.compose.runtime.Composable
import app.chat.serialization.ChatScreenParam
import app.navigation2.Chat
import app.navigation2.CreateChatRoute
import app.navigation2.Screen
import com.soldenor.modules.chat.list.presentation.view.ChatsScreenActivity
import kotlinx.serialization.json.Json

/**
 * The chats route: the signed-in user's chats (reloaded each time the screen resumes), a chat
 * opening in the chat route with its model, and the add button opening the new chat route.
 * [closeAndNavigateUp] is the host's way out to the reports; the list itself only goes back.
 */
@Composable
fun ChatsListComposable(
    onBack: () -> Unit,
    onNavigate: (Screen) -> Unit,
    closeAndNavigateUp: () -> Unit,
) {
    ChatsScreenActivity(
        onCreateChat = { onNavigate(CreateChatRoute) },
        onOpenChat = { chat ->
            onNavigate(Chat(Json.encodeToString(ChatScreenParam.serializer(), ChatScreenParam(chat.id, chat, chat.toUserId, true))))
        },
        onBack = onBack
    )
}
