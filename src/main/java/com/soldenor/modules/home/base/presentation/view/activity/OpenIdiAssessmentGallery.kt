/*
 * Opens the media viewer on a child's idi assessment media and sends any result on as an OpenMedia
 * event.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import eventbus.EventSender
import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource
import callbacks.SelectionCallback
import events.HomeEvent
import events.IdiAssessmentRef
import events.OpenMedia

internal suspend fun openIdiAssessmentGallery(
    mediaItems: List<Any>,
    startIndex: Int,
    memoryRef: HomeEvent,
    eventSender: EventSender,
) {
    // Throws ClassCastException unless memoryRef is an IdiAssessmentRef.
    val pick = memoryRef as IdiAssessmentRef
    // The key depends only on childId, so every such gallery for one child shares it, for example
    // idi_assessment_5.
    val mediaKey = "idi_assessment_${pick.childId}"
    // A null launch result returns early.
    val result = MediaViewerLauncher.launch(
        mediaItems,
        startIndex,
        SelectionCallback(14),
        mediaKey,
        MediaViewerSource.CHILD_MEMORIES,
    ) ?: return
    HomeEvents.send(
        eventSender,
        OpenMedia(result.mediaKey, result.index, result.source.name),
    )
}
