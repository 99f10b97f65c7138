/*
 * Opens the media viewer for a set of assessments and turns any returned selection into a
 * media-viewer destination. Unlike the other gallery effects, it passes an AssessmentMediaCallback
 * instead of a MediaViewerCallback.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource
import destinations.AssessmentMediaCallback
import destinations.Destination
import destinations.IdiAssessmentsDestination
import destinations.MediaViewerDestination
import mediaresult.MediaViewerSelection
import navigation.AppNavigator
import strings.PrefixedKeys

/**
 * assessmentRef must be an IdiAssessmentsDestination, whose id feeds the key prefix; any other
 * destination throws on the cast.
 */
private suspend fun idiAssessmentsEffect(
    mediaItems: List<Any?>,
    index: Int,
    assessmentRef: Destination,
    sink: AppNavigator
) {
    val callback = AssessmentMediaCallback(0)
    // The plural "idi_assessments_" stem keeps these keys apart from the single-assessment stem. A
    // null selection leaves the navigator untouched.
    val any = MediaViewerLauncher.open(
        mediaItems = mediaItems,
        initialIndex = index,
        callback = callback,
        keyPrefix = PrefixedKeys.withId("idi_assessments_", (assessmentRef as IdiAssessmentsDestination).id),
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
