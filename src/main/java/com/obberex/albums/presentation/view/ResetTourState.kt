/*
 * Clears the stored tour state for the album details screen once, when this composable enters
 * composition.
 */
package com.obberex.albums.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import tour.TourContract

@Composable
internal fun resetTourState(
    tourPreferencesDataStore: TourContract
) {
    LaunchedEffect(Unit) {
        tourPreferencesDataStore.reset("album_details")
    }
}
