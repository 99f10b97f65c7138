package com.soldenor.modules.stories.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.soldenor.modules.stories.presentation.viewmodel.StoriesHeaderViewModel

@Composable
private fun refreshIfNeeded(
    count: Int,
    viewModel: StoriesHeaderViewModel,
) {
    /** Refreshes the view model whenever the count is positive. */
    LaunchedEffect(key1 = count) {
        // Zero or negative counts skip the refresh; the effect re-runs only when count changes.
        if (count > 0) viewModel.refreshCount()
    }
}

@Composable
private fun notifyChange(
    onChange: (Boolean) -> Unit,
    state: MutableState<Boolean>,
) {
    /** Reports the state to the parent composable */
    LaunchedEffect(key1 = state.value) {
        // Also fires on first composition, so the parent receives the initial value.
        onChange(state.value)
    }
}
