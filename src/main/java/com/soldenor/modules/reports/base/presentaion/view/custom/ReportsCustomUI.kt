/*
 * Provides shared report building blocks: collapsible and add-button header cards, grids of report
 * items, and a grid of status check boxes. The expandable header keeps its own open state. That
 * state is seeded from the caller's expanded flag, re-synced to it and reported back through
 * onToggle. The item grids hand every cell to nonLazyGrid together with a per-row limit and the
 * list size. They pass changes out through onUpdate and keep no list of their own.
 */
package com.soldenor.modules.reports.base.presentaion.view.custom

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.DrawableResource
import com.soldenor.modules.base.presentation.view.ui.nonLazyGrid as ReportItemsRowLayout
import com.soldenor.modules.reports.add_report.presentation.uimodel.InfoStatusUI
import theme.AppColors

@Composable
fun ReportHeaderExpandable(
    modifier: Modifier,
    content: (@Composable () -> Unit)?,
    icon: Int?,
    title: String,
    expanded: Boolean = false,
    isEnabled: Boolean = true,
    badgeCount: Int? = null,
    onToggle: (Boolean) -> Unit = {},
    onAdd: (() -> Unit)? = null,
) {
    // remember has no keys, so a later change of isEnabled or onAdd alone leaves the current open
    // state as is. The rule is re-applied only when expanded changes. Example: expanded = true,
    // isEnabled = false and onAdd = null start the header closed.
    val isExpandedState = remember {
        mutableStateOf(value = expanded && (isEnabled || onAdd != null))
    }
    // Report every expansion change to the caller
    LaunchedEffect(isExpandedState.value) {
        // This also runs on first composition, so onToggle receives the initial value once even if
        // the user never taps.
        onToggle(isExpandedState.value)
    }
    // Re-sync the local state when the caller changes the expanded flag
    LaunchedEffect(expanded) {
        // isEnabled = false (without an add action) forces the header closed whenever expanded changes, even if expanded
        // is true.
        isExpandedState.value = expanded && (isEnabled || onAdd != null)
    }
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = isEnabled || onAdd != null) {
                        // With an add action, isEnabled only governs the add button, so the
                        // section can still be opened to complete its last entry.
                        isExpandedState.value = !isExpandedState.value
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is an Android resource id. A null icon shows no image.
                icon?.let { Image(painter = painterResource(id = it), contentDescription = null) }
                Text(text = title, modifier = Modifier.weight(1f))
                // Only a null count hides the badge. A count of zero is shown as "0".
                badgeCount?.let { Text(text = it.toString()) }
                if (onAdd != null) {
                    IconButton(onClick = onAdd, enabled = isEnabled) {
                        Icon(imageVector = Icons.Default.Add, contentDescription = null)
                    }
                }
            }
            // The content is composed only while expanded. Its remembered state is dropped on
            // collapse.
            if (isExpandedState.value) {
                content?.invoke()
            }
        }
    }

}

@Composable
fun ReportHeaderWithAddButton(
    modifier: Modifier,
    trailing: (@Composable () -> Unit)?,
    image: DrawableResource,
    title: String?,
    isEnabled: Boolean,
    onAddClick: () -> Unit
) {
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Unlike the expandable header, this image is a compose-resources DrawableResource
            // rather than an Android id. A null title shows as empty text.
            Image(painter = org.jetbrains.compose.resources.painterResource(image), contentDescription = null)
            Text(text = title.orEmpty(), modifier = Modifier.weight(1f))
            // Optional content sits between the title and the add button.
            trailing?.invoke()
            IconButton(onClick = onAddClick, enabled = isEnabled) {
                Icon(imageVector = Icons.Default.Add, contentDescription = null)
            }
        }
    }
}

@Composable
fun <T> ReportItemsRowSingle(
    modifier: Modifier,
    list: List<T>,
    onUpdate: (List<T>) -> Unit,
) {
    // The limit is one item per row whatever the list size. Tapping any item passes the list back
    // unchanged.
    val maxTabLimit = 1
    ReportItemsRowLayout(
        maxTabLimit,
        list.size,
        modifier
    ) { index ->
        Text(text = list[index].toString(), modifier = Modifier.clickable { onUpdate(list) })
    }
}

@Composable
fun <T> ReportItemsRowPaired(
    modifier: Modifier,
    list: List<T>,
    onUpdate: (List<T>) -> Unit,
) {
    // Example: 2 items give a limit of 1, and 3 items give 2.
    val maxTabLimit = if (list.size <= 2) 1 else 2
    ReportItemsRowLayout(
        maxTabLimit,
        list.size,
        modifier
    ) { index ->
        Text(text = list[index].toString(), modifier = Modifier.clickable { onUpdate(list) })
    }
}


@Composable
fun <T> ReportItemsRowDual(
    modifier: Modifier,
    list: List<T>,
    onUpdate: (List<T>) -> Unit,
) {
    // Same rule as ReportItemsRowPaired: up to two items use a limit of 1, and more items use 2.
    val maxTabLimit = if (list.size <= 2) 1 else 2
    ReportItemsRowLayout(
        maxTabLimit,
        list.size,
        modifier
    ) { index ->
        Text(text = list[index].toString(), modifier = Modifier.clickable { onUpdate(list) })
    }
}

/**
 * The statuses of a report category as check boxes, two a row (one for two or fewer); ticking
 * one hands back the whole list with that status's selection flipped, others kept.
 */
@Composable
fun ReportMultipleSelectableItems(
    modifier: Modifier,
    list: List<InfoStatusUI>,
    onUpdate: (List<InfoStatusUI>) -> Unit,
) {
    val maxTabLimit = if (list.size <= 2) 1 else 2
    ReportItemsRowLayout(
        maxTabLimit,
        list.size,
        modifier
    ) { index ->
        val item = list[index]
        // Builds a new list and leaves the given one as it is. The box only changes once the
        // caller feeds the updated list back. Example: [A off, B on] tapped at index 0 yields [A
        // on, B on].
        val toggle = {
            onUpdate(list.mapIndexed { i, status ->
                if (i == index) status.copy(isSelected = !status.isSelected) else status
            })
        }
        Row(
            modifier = Modifier.clickable { toggle() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The box's new value is ignored. Both the box and the row flip from item.isSelected
            // through the same toggle.
            Checkbox(checked = item.isSelected, onCheckedChange = { toggle() })
            Text(text = item.name)
        }
    }
}
