/*
 * Fetches one page of attachments from the repository, passing the query, whether the loading type
 * is a refresh, and the current filter.
 */
package com.soldenor.modules.childmediagallery.presentation.viewmodel

import com.obberex.core.extensions.LoadingType
import com.obberex.core.extensions.isRefresh
import com.soldenor.modules.childmediagallery.domain.entity.MediaFilter
import media.MediaAttachment

internal suspend fun loadPage(viewModel: ChildMediaGalleryViewModel, query: String, loadingType: LoadingType): List<MediaAttachment> {
    val refresh = loadingType.isRefresh()
    return viewModel.repository.load(query, refresh, viewModel.filter.value as MediaFilter)
}
