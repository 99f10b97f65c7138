/*
 * Sets hasMore from the repository's connection, casting the c().n() result to Boolean.
 */
package com.soldenor.modules.childmediagallery.presentation.viewmodel

import kotlinx.coroutines.flow.c
import kotlinx.coroutines.flow.n

internal suspend fun updateHasMore(viewModel: ChildMediaGalleryViewModel) {
    viewModel.hasMore.value = viewModel.repository.connection.c().n() as Boolean
}
