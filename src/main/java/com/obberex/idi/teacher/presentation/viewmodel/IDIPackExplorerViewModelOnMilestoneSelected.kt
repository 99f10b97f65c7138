/*
 * Emits a MilestoneSelection into selectionFlow that combines the chapter id with the milestone's
 * id, title and time span, plus the selected summaries.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import event.MilestoneSelection
import model.PackAegisNexus
import model.PackMilestone
import model.PackSummary

/**
 * pillar is the milestone; chapter supplies only its id.
 */
suspend fun IDIPackExplorerViewModel.onMilestoneSelected(
    chapter: PackAegisNexus,
    pillar: PackMilestone,
    selected: List<PackSummary>,
) {
    selectionFlow.emit(
        MilestoneSelection(
            chapterId = chapter.id,
            milestoneId = pillar.id,
            milestoneTitle = pillar.title,
            selected = selected,
            startTimestamp = pillar.startTimestamp,
            endTimestamp = pillar.endTimestamp,
        ),
    )
}
