/*
 * Shows a horizontally scrolling strip of events on a home screen. It obtains EventsViewModel from
 * Koin and asks it for events once when first composed. It then redraws from eventsFlow. Each
 * event is drawn by CommunityMapper, which receives the click callback.
 */
package com.soldenor.modules.reports.daily_reports.home_event

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import events.EventUIModel
import keyevent.CommunityMapper
import org.koin.compose.viewmodel.koinViewModel
import theme.LocalizedStrings

@Composable
fun EventSection(
    modifier: Modifier,
    onViewAllClick: () -> Unit,
    onEventClick: (EventUIModel) -> Unit
) {
    // Remembered outside the non-empty branch, so the scroll position survives if the list empties
    // and refills.
    val listState = rememberLazyListState()
    val viewModel = koinViewModel<EventsViewModel>()
    val state by viewModel.eventsFlow.collectAsState()
    // Keyed on Unit, so it runs when the section enters composition and not on recomposition.
    LaunchedEffect(Unit) { viewModel.requestEvents() }
    // With no events nothing is drawn, not even the title.
    if (state.isNotEmpty()) {
        Column(modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(LocalizedStrings.events, style = MaterialTheme.typography.titleLarge)
                // Example: 3 events show no link, and 4 events show it.
                if (state.size > 3) Text(
                    text = LocalizedStrings.viewAll,
                    modifier = Modifier
                        .clickable {
                            onViewAllClick()
                        },
                    style = MaterialTheme.typography.labelMedium
                )
            }
            LazyRow(
                state = listState,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                modifier = Modifier
            ) {
                // Keys must be unique; two events with the same id make LazyRow throw.
                items(state, key = { it.id }) {
                    CommunityMapper(it, onEventClick)
                }
            }
        }
    }
}
