/*
 * Opens the media viewer on a note's media under a key built from the note id, and forwards any
 * result as an OpenMedia event.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import eventbus.EventSender
import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource
import callbacks.SelectionCallback
import events.OpenMedia
import notes.NoteItem

// ---- Note Detail ----


internal suspend fun openNoteDetailGallery(
    mediaItems: ArrayList<Any>,
    startIndex: Int,
    noteItem: NoteItem,
    eventSender: EventSender,
) {
    // For noteId n1 the key is note_detail_gallery_n1, the same on each opening of that note.
    val mediaKey = "note_detail_gallery_${noteItem.noteId}"
    // Uses selection code 17, and a null result returns with no event.
    val result = MediaViewerLauncher.launch(
        mediaItems,
        startIndex,
        SelectionCallback(17),
        mediaKey,
        MediaViewerSource.CHILD_MEMORIES,
    ) ?: return
    HomeEvents.send(
        eventSender,
        OpenMedia(result.mediaKey, result.index, result.source.name),
    )
}
