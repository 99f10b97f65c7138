package com.obberex.idi.teacher.presentation.screens

import androidx.compose.foundation.lazy.LazyListState

/**
 * Passes the index straight to state.animateScrollToItem, with no range check here.
 */
internal suspend fun assessmentFilterRowScroll(state: LazyListState, index: Int) = state.animateScrollToItem(index)
