/*
 * Decides once whether to show the hint from the stored visit count for this screen, then records
 * the visit.
 */
package com.obberex.albums.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import tour.TourContract

@Composable
internal fun observeHintVisibility(
    tourPreferencesDataStore: TourContract,
    hintVisible: MutableState<Boolean>,
) {
    LaunchedEffect(Unit) {
        val visitCount = tourPreferencesDataStore.visitCount("album_details")
        // The hint is shown only during the first three visits
        hintVisible.value = visitCount < 3
        // Marking comes after the read, so this visit does not count toward its own check.
        tourPreferencesDataStore.markVisited("album_details")
    }
}
