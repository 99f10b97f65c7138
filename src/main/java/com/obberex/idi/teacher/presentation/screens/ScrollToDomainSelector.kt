package com.obberex.idi.teacher.presentation.screens

import androidx.compose.foundation.lazy.b_2

private suspend fun scrollToDomainSelector(
    lazyListState: b_2,
    index: Int,
) {
    // The index is forwarded as is. Callers choose the domain selector's position.
    lazyListState.f(index)
}
