package com.soldenor.modules.reports.base.presentaion.view.custom

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.DrawableResource
import layouts.ReportItemsRowLayout
import theme.AppColors

@Composable
fun ReportHeaderExpandable(
    modifier: Modifier,
    trailing: (@Composable () -> Unit)?,
    image: DrawableResource,
    title: String,
    expanded: Boolean = false,
    isEnabled: Boolean = true,
    badgeCount: Int? = null,
    onToggle: (Boolean) -> Unit = {},
) {
    // Computed only once. After that, only a change to expanded re-syncs it. A change to isEnabled
    // alone leaves the current expansion as it is.
    val isExpandedState = remember {
        mutableStateOf(value = expanded && isEnabled)
    }
    // Report every expansion change to the caller
    LaunchedEffect(isExpandedState.value) {
        // This also fires on first composition with the initial value, so the caller gets a
        // callback even if nobody clicked.
        onToggle(isExpandedState.value)
    }
    // Re-sync the local state when the caller changes the expanded flag
    LaunchedEffect(expanded) {
        // isEnabled = false forces the header closed whenever expanded changes, even if expanded
        // is true.
        isExpandedState.value = expanded && isEnabled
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
                    .clickable(enabled = isEnabled) {
                        // Only reachable while isEnabled is true, because clickable ignores taps
                        // otherwise.
                        isExpandedState.value = !isExpandedState.value
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = title)
            }
            // The trailing content is composed only while expanded. Its remembered state is
            // dropped on collapse.
            if (isExpandedState.value) {
                trailing?.invoke()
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
            Text(text = title.orEmpty(), modifier = Modifier.weight(1f))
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
    // Always one per row, whatever the list size.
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
    // Small lists stay single-column. For example, 2 items give 1 per row, and 3 items give 2 per
    // row.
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
    val maxTabLimit = if (list.size <= 2) 1 else 2
    ReportItemsRowLayout(
        maxTabLimit,
        list.size,
        modifier
    ) { index ->
        Text(text = list[index].toString(), modifier = Modifier.clickable { onUpdate(list) })
    }
}
