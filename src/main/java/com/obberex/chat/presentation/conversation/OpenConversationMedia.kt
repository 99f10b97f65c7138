/*
 * Opens the media viewer from a tapped chat url. It finds the message holding that url, builds the
 * media list and start index on Dispatchers.Default, and launches the viewer. The chosen item is
 * then reported back together with that message's sender and time.
 */
package com.obberex.chat.presentation.conversation

import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun openConversationMedia(
    viewModel: ConversationViewModel,
    onMediaSelected: ((String, Int, String, String) -> Unit)?,
    conversationId: String,
    url: String
) {
    // Returns without launching when no message has an asset with this url.
    val message = viewModel.messages.data.firstOrNull { message ->
        message.assets?.any { asset -> asset.url == url } == true
    } ?: return

    if (onMediaSelected == null) return

    val allMedia = withContext(Dispatchers.Default) {
        collectConversationMedia(viewModel)
    }
    val initialMediaIndex = withContext(Dispatchers.Default) {
        findInitialMediaIndex(allMedia, url)
    }
    val mediaSelection = MediaViewerLauncher.open(
        allMedia = allMedia,
        initialIndex = initialMediaIndex,
        conversationId = "chat_$conversationId",
        source = MediaViewerSource.CHAT
    )
    // Sender and time come from the originally tapped message, not from the selected item's
    // message.
    mediaSelection?.let { selection ->
        onMediaSelected.invoke(selection.url, selection.index, message.senderName, message.createdAt)
    }
}
