/*
 * Draws two look-alike selector fields, one for the class and one for the event, each a label over
 * a tappable row that shows the current choice and a down arrow. Each field reads its choice from
 * the view model passed in and only reports taps through onClick, leaving the picking to the
 * caller.
 */
package com.soldenor.modules.gallery.presentation.view.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import classes.current as defaultClass
import com.soldenor.R
import com.soldenor.core.extensions.addBackgroundWithStroke
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel

// The class and event selectors of the album and post editors.

@Composable
fun ClassesItem(
    modifier: Modifier,
    mClassesViewModel: ClassesViewModel,
    onClick: () -> Unit
) {
    val classUI by mClassesViewModel.selectedClassFlow.collectAsState()
    // Fall back to the default class when nothing is selected yet
    LaunchedEffect(true) {
        // This is checked once, on first composition, so a selection cleared later is not refilled
        // here.
        if (classUI.isEmpty()) {
            // Emitting into the view model's flow writes the default class into the shared
            // selection, so every other reader of selectedClassFlow sees it as well.
            mClassesViewModel.selectedClassFlow.emit(ClassUI.defaultClass())
        }
    }
    Column(
        modifier = modifier
    ) {
        TitleMediumText(
            text = LocalStringResources.current.selectionLabel
        )

        // clickable comes before the background and padding, so the whole row, padding included,
        // answers taps; heightIn keeps the row at least 50dp tall.
        Row(
            modifier = Modifier
                .clickable(
                    onClick = onClick,
                )
                .heightIn(min = 50.dp)
                .addBackgroundWithStroke()
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows the title of whichever class is selected, including a default written above.
            MessageText(
                text = classUI.title
            )

            Image(
                painter = painterResource(id = R.drawable.ic_down_arrow),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 6.dp)
            )
        }
    }
}

/**
 * Same layout as ClassesItem, but the event is taken from the loaded event titles rather than from
 * a selection flow, and nothing is chosen for the user when no event is selected.
 */
@Composable
fun EventItem(
    modifier: Modifier,
    mEventsViewModel: EventsViewModel,
    onClick: () -> Unit
) {
    val eventTitlesUI by mEventsViewModel.eventTitles.uiModel.collectAsState()
    // remember has no key; derivedStateOf still recomputes because it reads eventTitlesUI, which
    // is backed by the collected state, and it notifies only when the chosen event itself changes.
    val selectedEvent by remember {
        derivedStateOf {
            // The first selected event wins if several are selected. When none is selected, the
            // placeholder text is shown.
            eventTitlesUI.data.firstOrNull { it.isSelected }
        }
    }
    Column(
        modifier = modifier
    ) {
        TitleMediumText(
            text = LocalStringResources.current.selectionLabel
        )

        Row(
            modifier = Modifier
                .clickable(
                    onClick = onClick,
                )
                .heightIn(min = 50.dp)
                .addBackgroundWithStroke()
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Falls back to the placeholder while the titles are loading or when none is selected.
            MessageText(
                text = selectedEvent?.title ?: LocalStringResources.current.eventPlaceholder,
            )

            Image(
                painter = painterResource(id = R.drawable.ic_down_arrow),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 6.dp)
            )
        }
    }
}

