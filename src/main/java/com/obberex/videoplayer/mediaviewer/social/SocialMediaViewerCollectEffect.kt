/*
 * Collects a snapshot flow built from the page source into a boolean state, suspending until the
 * calling coroutine is cancelled.
 */
package com.obberex.videoplayer.mediaviewer.social

import collector.StateCollector
import state.MutableState2
import producer.FlowProducer
import androidx.compose.runtime.snapshotFlow
import pager.PageSource

class SocialMediaViewerCollectEffect(
    private val pageSource: PageSource,
    private val collectorState: MutableState2<Boolean>
) {
    suspend fun execute() {
        snapshotFlow(FlowProducer(pageSource, 1))
            .collect(StateCollector(collectorState, 3))
    }
}
