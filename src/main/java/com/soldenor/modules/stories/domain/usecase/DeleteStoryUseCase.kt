/*
 * Lazily deletes the given stories' assets via repo.dataSource on collection, then emits one Unit.
 */
package com.soldenor.modules.stories.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Use case to delete stories
 */
operator fun DeleteStoryUseCase.invoke(storyIds: List<String>): Flow<Unit> = flow {
    repo.dataSource.deleteAssets(storyIds)
    emit(Unit)
}
