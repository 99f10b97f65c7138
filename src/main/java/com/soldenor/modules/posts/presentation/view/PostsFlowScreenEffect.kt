package com.soldenor.modules.posts.presentation.view

import androidx.compose.runtime.snapshots.SnapshotStateList

// The effect captures the cell list and the current post id but does no work.
private suspend fun PostsFlowScreenEffect(cells: SnapshotStateList<*>, currentPostId: String) {
}
