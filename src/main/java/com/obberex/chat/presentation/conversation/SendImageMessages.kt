package com.obberex.chat.presentation.conversation

import media.MediaFile

/**
 * Sends a single image on its own, otherwise the images as a batch.
 */
class SendImageMessages(private val images: List<MediaFile>, private val viewModel: ConversationViewModel, private val mediaPath: String) {
    suspend operator fun invoke() {
        when {
            // An empty list goes to sendImageBatch, not sendSingleImage.
            images.size == 1 -> viewModel.sendSingleImage(images.first(), mediaPath)
            else -> viewModel.sendImageBatch(images, mediaPath)
        }
    }
}
