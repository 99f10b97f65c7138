/*
 * Opens the media viewer over one assessment's media and turns any returned selection into a
 * media-viewer destination. It uses the same CHILD_MEMORIES source as the child gallery, and the
 * prefix comes from the assessment id.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import callbacks.MediaViewerCallback
import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource
import destinations.Destination
import destinations.IdiAssessmentDestination
import destinations.MediaViewerDestination
import mediaresult.MediaViewerSelection
import navigation.AppNavigator
import strings.PrefixedKeys

/**
 * ideaRef must be an IdiAssessmentDestination; the cast inside the key-prefix argument throws for
 * any other destination before the viewer opens.
 */
private suspend fun idiAssessmentEffect(
    mediaItems: List<Any?>,
    index: Int,
    ideaRef: Destination,
    sink: AppNavigator
) {
    val callback = MediaViewerCallback(29)
    // PrefixedKeys.withId combines the singular "idi_assessment_" stem with assessmentId. A null
    // result skips navigation.
    val any = MediaViewerLauncher.open(
        mediaItems = mediaItems,
        initialIndex = index,
        callback = callback,
        keyPrefix = PrefixedKeys.withId("idi_assessment_", (ideaRef as IdiAssessmentDestination).assessmentId),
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
