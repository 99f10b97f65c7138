/*
 * Feeds the page source's snapshot flow into a boolean state until the coroutine running execute
 * is cancelled.
 */
package com.obberex.videoplayer.mediaviewer.variants.postcontext

import collector.StateCollector
import state.MutableState2
import producer.FlowProducer
import androidx.compose.runtime.snapshotFlow
import pager.PageSource

class PostContextPagerCollectEffect(
    private val source: PageSource,
    private val collectorState: MutableState2<Boolean>
) {
    suspend fun execute() {
        snapshotFlow(FlowProducer(source, 2))
            .collect(StateCollector(collectorState, 4))
    }
}
