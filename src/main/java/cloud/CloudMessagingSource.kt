package cloud

import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Push messages as the chat reads them: [currentScreen] holds the unread count per screen key
 * ("chats_<chat id>" for a conversation) and changes when a push arrives, so a chat open on the
 * screen fetches its new messages. The counts are the ones the shared CMCountViewModel keeps.
 */
class CloudMessagingSource(private val counts: CMCountViewModel) {
    val currentScreen: StateFlow<HashMap<String, Int>>
        get() = counts.screenCounts
}
