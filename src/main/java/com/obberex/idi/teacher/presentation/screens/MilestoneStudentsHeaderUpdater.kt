/*
 * Builds the spotlight tour steps for the milestone students screen, then waits for the tour to be
 * dismissed unless it already was. The class selector step is added only when there is more than
 * one class, and the batch score step only when the students list is not empty.
 */
package com.obberex.idi.teacher.presentation.screens

import U0.W_2
import com.obberex.core.ui.components.spotlight.SpotlightController
import kotlinx.coroutines.delay
import strings.AppStrings
import tourstep.SpotlightStep

internal suspend fun milestoneStudentsHeaderUpdater(
    spotlightController: SpotlightController,
    screenData: AppStrings,
    classCount: Int,
    studentsState: W_2<*>,
) {
    val items = buildList {
        add(element = SpotlightStep("milestone_header", screenData.milestoneHeaderTitle, screenData.milestoneHeaderDescription))
        if (classCount > 1) add(element = SpotlightStep("class_selector", screenData.classSelectorTitle, screenData.classSelectorDescription))
        // With two classes and no students, the tour has four steps: header, class selector,
        // student card and save button.
        if ((studentsState.value as List<*>).isNotEmpty()) add(element = SpotlightStep("batch_score", screenData.batchScoreTitle, screenData.batchScoreDescription))
        add(element = SpotlightStep("student_card", screenData.studentCardTitle, screenData.studentCardDescription))
        add(element = SpotlightStep("save_button", screenData.saveButtonTitle, screenData.saveButtonDescription))
    }
    spotlightController.setItems(items)
    if (spotlightController.items.isNotEmpty() && !spotlightController.isDismissed()) {
        delay(timeMillis = 800L)
        spotlightController.waitForDismiss()
    }
}
