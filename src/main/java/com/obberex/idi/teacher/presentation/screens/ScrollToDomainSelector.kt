/*
 * Animates the lazy list to the given item index and suspends until done.
 */
package com.obberex.idi.teacher.presentation.screens

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollToDomainSelector(
    lazyListState: LazyListState,
    index: Int,
) {
    lazyListState.animateScrollToItem(index)
}
