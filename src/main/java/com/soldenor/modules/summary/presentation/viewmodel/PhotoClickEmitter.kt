/*
 * Turns the summary media into attachments, encodes the list as JSON and emits it with the tapped
 * position as a photo-click event on the view model's event stream.
 */
package com.soldenor.modules.summary.presentation.viewmodel

import attachment.MediaAttachment
import com.obberex.base.domain.entity.AssetMediaType
import events.PhotoClickEvent
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import media.SummaryMedia

internal class PhotoClickEmitter(
    private val photos: List<SummaryMedia>,
    private val viewModel: SummaryViewModel,
    private val position: Int,
) {

    suspend fun run() {
        val attachments = ArrayList<MediaAttachment>(photos.size)
        for (photo in photos) {
            // The first media kind maps to an image, the second to a video
            val type = when (photo.mediaType.ordinal) {
                0 -> AssetMediaType.IMAGE
                1 -> AssetMediaType.VIDEO
                else -> throw NoWhenBranchMatchedException()
            }
            // A null duration stays null; otherwise its string form is passed on.
            val duration = photo.duration?.toString()
            attachments.add(MediaAttachment(photo.id, type, photo.url, photo.thumbnail, null, duration, false))
        }
        val json = Json.encodeToString(ListSerializer(MediaAttachment.serializer()), attachments)
        viewModel.events.emit(PhotoClickEvent(json, position))
    }
}
