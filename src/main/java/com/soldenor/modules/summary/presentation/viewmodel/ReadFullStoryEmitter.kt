/*
 * Emits a read-full-story event carrying the story id and child id on the view model's event
 * stream.
 */
package com.soldenor.modules.summary.presentation.viewmodel

import events.ReadFullStoryEvent

internal class ReadFullStoryEmitter(
    private val viewModel: SummaryViewModel,
    private val storyId: String,
    private val childId: String,
) {

    suspend fun run() {
        viewModel.events.emit(ReadFullStoryEvent(storyId, childId))
    }
}
