/*
 * Opens the media viewer over a note's gallery and forwards any returned selection as a
 * media-viewer destination. The note details are passed directly, with no destination cast, and
 * supply the id for the key.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import callbacks.MediaViewerCallback
import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource
import destinations.MediaViewerDestination
import mediaresult.MediaViewerSelection
import navigation.AppNavigator
import notedetail.NoteDetails

/**
 * The note id forms the prefix: noteId 12 gives "note_detail_gallery_12". A null result from the
 * viewer skips navigation.
 */
private suspend fun noteDetailGalleryEffect(
    mediaItems: ArrayList<Any?>,
    index: Int,
    noteRef: NoteDetails,
    sink: AppNavigator
) {
    val callback = MediaViewerCallback(27)
    val any = MediaViewerLauncher.open(
        mediaItems = mediaItems,
        initialIndex = index,
        callback = callback,
        keyPrefix = "note_detail_gallery_" + noteRef.noteId,
        source = MediaViewerSource.CHILD_MEMORIES
    ) as MediaViewerSelection?
    any?.let { selection ->
        HomeNavigation.navigate(
            sink,
            MediaViewerDestination(
                selection.mediaId,
                selection.index,
                selection.mediaType.name
            )
        )
    }
}
