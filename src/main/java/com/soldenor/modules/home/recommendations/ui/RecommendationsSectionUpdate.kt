/*
 * Stores a new section context on the view model and loads recommendations for its key only when
 * it is not equal to the current one, so an equal section never triggers a reload.
 */
package com.soldenor.modules.home.recommendations.ui

import com.soldenor.modules.home.recommendations.presentation.RecommendationsSectionContext
import com.soldenor.modules.home.recommendations.presentation.RecommendationsSectionViewModel

internal fun updateRecommendationsSection(
    viewModel: RecommendationsSectionViewModel,
    section: RecommendationsSectionContext,
) {
    val sectionChanged = viewModel.currentSection != section
    if (sectionChanged) {
        viewModel.currentSection = section
        viewModel.loadRecommendations(section.key)
    }
}
