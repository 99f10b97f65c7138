/*
 * Renders a nested vertical lazy list with one empty Spacer for each NurseryItem in the given
 * state, so the list adds only space.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import model.NurseryItem

@Composable
internal fun LazyItemScope.NurseriesLazyColumn(
    nurseryItemsState: MutableState<List<NurseryItem>>,
    nurseryItemSpacing: Dp,
) {
    LazyColumn(
        modifier = Modifier.padding(horizontal = 5.dp).fillMaxWidth(),
    ) {
        // Reading the state value here makes the list recompose when the list is replaced; items
        // have no key, so Compose tracks them by position.
        items(nurseryItemsState.value) {
            // Padding on every side gives each spacer 2 × nurseryItemSpacing in height, so three
            // items with 4.dp spacing take 24.dp.
            Spacer(
                modifier = Modifier.padding(nurseryItemSpacing),
            )
        }
    }
}
