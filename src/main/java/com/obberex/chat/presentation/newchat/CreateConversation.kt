package com.obberex.chat.presentation.newchat

import media.MediaFile
import com.obberex.core.extensions.runWithDispatcher
import com.obberex.core.image.MediaType

/**
 * Uploads the optional media, then reuses or creates the conversation.
 */
internal suspend fun runCreateConversation(
    viewModel: NewChatViewModel,
    title: String?,
    userIds: ArrayList<String>,
    mediaList: List<MediaFile>?,
) {
    // Cleared first so results of a previous attempt are not shown while this one runs.
    viewModel.createState.state.value = null
    viewModel.createResult.value = null
    runWithDispatcher({
        val mediaUrls = ArrayList<String>()
        val first = mediaList?.firstOrNull()

        if (!mediaList.isNullOrEmpty()) {
            when {
                // Here and in the audio branch only the first item is uploaded; any others are
                // ignored.
                first?.isSingleUpload() == true -> {
                    viewModel.uploadManager.uploadMedia(first) { mediaUrls.add(it) }
                }

                first?.type == MediaType.AUDIO || first?.type == MediaType.RECORD_AUDIO -> {
                    viewModel.uploadManager.uploadAudio(first) { mediaUrls.add(it) }
                }

                else -> {
                    viewModel.uploadManager.uploadMediaList(mediaList) { mediaUrls.addAll(it) }
                }
            }
        }

        // Reuse an existing conversation with these participants
        // instead of creating a duplicate.
        val existing = viewModel.chatRepository.findExisting(userIds)
        // Uploaded media always forces a new conversation; an existing one is reused only when
        // nothing was uploaded.
        val conversation = if (existing != null && !title.isNullOrBlank() && mediaUrls.isEmpty()) {
            // Update the title of the existing conversation
            viewModel.chatRepository.updateTitle(existing.id, title)
            existing
        } else if (existing != null && title.isNullOrBlank() && mediaUrls.isEmpty()) {
            // Reuse existing as-is
            existing
        } else {
            viewModel.chatRepository.createConversation(userIds, title, mediaUrls)
        }

        if (conversation != null) {
            // Store the conversation in the cached map, keyed by its id
            val conversations = viewModel.conversationStore.conversations
            // Builds a new map; an entry with the same id is replaced.
            conversations.value = conversations.value + (conversation.id to conversation)
            viewModel.createResult.value = conversation
            viewModel.createState.state.value = conversation
        }
        conversation
    }, viewModel.dispatcher)
}
