/*
 * Builds the spotlight tour for the child progress screen from three flags and gives the steps to
 * the controller. It then starts the tour after a short pause, unless the tour is empty or already
 * completed.
 */
package com.obberex.idi.teacher.presentation.screens

import com.obberex.core.ui.components.spotlight.SpotlightController
import kotlinx.coroutines.delay
import texts.ChildProgressTexts
import tour.TourStep

internal suspend fun childProgressSpotlightLoad(
    controller: SpotlightController,
    showProgress: Boolean,
    progress: ChildProgressTexts,
    showAssessments: Boolean,
    showPrevious: Boolean,
) {
    // Steps keep a fixed order: three progress steps, then assessments, then previous development.
    // All flags true gives five steps, and only showPrevious gives one.
    val spots =
        buildList {
            if (showProgress) {
                add(TourStep("overall_progress", progress.overallProgressTitle, progress.overallProgressDescription))
                add(TourStep("domain_rings", progress.domainRingsTitle, progress.domainRingsDescription))
                add(TourStep("age_context", progress.ageContextTitle, progress.ageContextDescription))
            }
            if (showAssessments) add(TourStep("assessments", progress.assessmentsTitle, progress.assessmentsDescription))
            if (showPrevious) add(TourStep("previous_dev", progress.previousDevTitle, progress.previousDevDescription))
        }
    controller.setSteps(spots)
    // An empty step list on the controller ends here without starting.
    if (controller.steps().isEmpty()) return
    if (!controller.isCompleted()) {
        delay(800)
        controller.start()
    }
}
