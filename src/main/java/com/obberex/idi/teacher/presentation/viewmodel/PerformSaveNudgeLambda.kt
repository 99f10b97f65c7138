/*
 * After a save succeeds, emits SaveSucceeded with the updated count, then records the save and
 * shows the nudge.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import com.soldenor.modules.discovery.nudge.NudgeManager
import event.SaveSucceeded
import model.SaveResult

suspend fun performSaveNudgeLambda(viewModel: IDIMilestoneStudentsViewModel, result: SaveResult) {
    viewModel.events.emit(SaveSucceeded(result.updatedCount))
    viewModel.nudgeContract.recordSave("idi")
    NudgeManager.showNudge("idi")
}
