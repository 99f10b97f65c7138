/*
 * Asks the preview manager for a preview only when the text is non-null and the message has no
 * media or only text. A null manager skips the request.
 */
package com.obberex.chat.presentation.conversation

import com.obberex.base.domain.entity.AssetMediaType
import com.obberex.chat.presentation.conversation.linkpreview.LinkPreviewManager
import model.ChatMessage

private suspend fun requestLinkPreview(
    text: String?,
    message: ChatMessage,
    linkPreviewManager: LinkPreviewManager?,
) {
    if (text != null && (message.mediaType == AssetMediaType.NONE || message.mediaType == AssetMediaType.TEXT)) {
        linkPreviewManager?.requestPreview(text)
    }
}
