package com.soldenor.modules.notes.presentation.viewmodel

import com.soldenor.modules.discovery.nudge.NudgeManager

/**
 * Uses the same "notes" key for marking usage and showing the nudge.
 */
internal suspend fun submitNewNoteNudge(viewModel: CreateNoteViewModel) {
    // Record use of the notes feature, then show its nudge
    viewModel.userDataSource.markFeatureUsed("notes")
    NudgeManager.showNudge("notes")
}
