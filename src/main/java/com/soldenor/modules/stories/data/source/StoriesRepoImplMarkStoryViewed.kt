/*
 * Marks a story viewed when collected and emits Unit once the call returns.
 */
package com.soldenor.modules.stories.data.source

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun markStoryViewedFlow(repo: StoriesRepoImpl, storyId: String): Flow<Unit> =
    flow {
        repo.storyDataSource.markStoryViewed(storyId)
        emit(Unit)
    }
