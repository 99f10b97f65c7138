/*
 * Renders horizontal tab bars from a list of labels or generic items. Each composable keeps its
 * own selected index in remembered state, seeded from the caller's initial value. A tap updates
 * that state, and a LaunchedEffect keyed on it reports the new index through onChange, so the
 * callback runs after recomposition rather than inside the click handler. Most variants also
 * launch a coroutine that scrolls a caller-owned LazyListState, tying the tab choice to a separate
 * list. AppTapBarItem draws each String label as a rounded pill whose colors flip when it is
 * selected.
 */
package com.soldenor.modules.base.presentation.uimodel.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ScrollableTabRow
import androidx.compose.runtime.Composable
import logging.AppLogger
import androidx.compose.runtime.setValue
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.view.ui.AppText
import modifiers.appClickable
import kotlinx.coroutines.launch
import theme.AppColors

@Composable
fun AppTabBar(
    modifier: Modifier,
    enabled: Boolean = true,
    listState: LazyListState,
    selectedIndex: Int = 0,
    taps: List<String>,
    onChange: (Int) -> Unit
) {
    // remember has no key, so selectedIndex is read only on first composition and later changes
    // from the caller are not picked up.
    val selected = remember { mutableStateOf(selectedIndex) }
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the selected value, this effect runs once at first composition, reporting
    // selectedIndex and scrolling to it, and again each time a different tab is chosen; tapping
    // the tab that is already selected does not restart it.
    LaunchedEffect(key1 = selected.value, block = {
        onChange(selected.value)
        coroutineScope.launch {
            // The tab index is used directly as the list item index, so selecting tab 2 scrolls
            // the list to item 2.
            listState.animateScrollToItem(selected.value)
        }
    })

    Column(modifier = modifier.padding(5.dp)) {
        // indicator and divider are empty lambdas, so selection is shown only by the item colors
        // in AppTapBarItem.
        ScrollableTabRow(
            selectedTabIndex = selected.value,
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = AppColors.tabBarBackground,
            contentColor = AppColors.tabBarBackground,
            edgePadding = 0.dp,
            indicator = {},
            divider = {}
        ) {
            taps.forEachIndexed { index, item ->
                AppTapBarItem(
                    modifier = Modifier,
                    model = item,
                    isSelected = selected.value == index,
                    onClick = {
                        // Taps are ignored while the bar is disabled
                        if (enabled) {
                            // This scroll starts immediately on the tap, and the effect above
                            // launches another scroll to the same index once selected changes.
                            coroutineScope.launch {
                                listState.animateScrollToItem(index)
                            }
                            selected.value = index
                        }
                    }
                )
            }
        }
    }
}

@Composable
fun AppTabBarOriginal(
    modifier: Modifier,
    enabled: Boolean,
    selectedIndex: Int,
    taps: List<String>,
    onChange: (Int) -> Unit
) {
    val selected = remember { mutableStateOf(selectedIndex) }

    val isFirstRun = remember { mutableStateOf(true) }

    LaunchedEffect(key1 = selected.value, block = {
        // Report every selection except the initial one on first composition
        if (!isFirstRun.value) {
            onChange(selected.value)
        }
        isFirstRun.value = false
    })

    Column(modifier = modifier.padding(5.dp)) {
        // The row is centered in the column, and no list state is involved, so selecting a tab
        // scrolls nothing.
        LazyRow(modifier = Modifier.align(Alignment.CenterHorizontally)) {
            itemsIndexed(taps) { index, item ->
                AppTapBarItem(
                    modifier = Modifier,
                    model = item,
                    isSelected = selected.value == index,
                    onClick = {
                        selected.value = index
                    }
                )
            }
        }
    }
}

@Composable
fun AppTabView(
    modifier: Modifier,
    enabled: Boolean,
    listState: LazyListState,
    selectedIndex: Int? = 0,
    taps: List<String>,
    content: @Composable () -> Unit,
    onChange: (Int) -> Unit,
) {
    // selectedIndex may be null; then nothing is reported until a tab is tapped, the row receives
    // 0 as its selected index, and no item is drawn as selected because null never equals an
    // index.
    val selected = remember { mutableStateOf(selectedIndex) }
    val coroutineScope = rememberCoroutineScope()

    LaunchedEffect(key1 = selected.value, block = {
        selected.value?.let { onChange(it) }
    })

    Column(modifier = modifier.padding(horizontal = 5.dp)) {
        ScrollableTabRow(
            selectedTabIndex = selected.value ?: 0,
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = AppColors.tabBarBackground,
            contentColor = AppColors.tabBarBackground,
            edgePadding = 0.dp,
            indicator = {},
            divider = {}
        ) {
            taps.forEachIndexed { index, item ->
                AppTapBarItem(
                    modifier = Modifier,
                    model = item,
                    isSelected = selected.value == index,
                    onClick = {
                        coroutineScope.launch {
                            listState.animateScrollToItem(index)
                        }
                        selected.value = index
                    }
                )
            }
            // content is emitted inside the ScrollableTabRow after the tab items, so the tab row
            // lays it out alongside them.
            content()
        }
    }
}

@Composable
fun AppTapBarItem(
    modifier: Modifier,
    model: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Colors live in state and are updated from an effect, so after a selection change the item
    // switches colors in a following recomposition rather than the one that changed isSelected.
    val backgroundColor = remember { mutableStateOf(AppColors.tabItemBackground) }
    val textColor = remember { mutableStateOf(AppColors.tabItemText) }

    // Selected items swap the background and text colors
    LaunchedEffect(key1 = isSelected, block = {
        backgroundColor.value = if (isSelected) AppColors.tabItemText else AppColors.tabItemBackground
        textColor.value = if (isSelected) AppColors.tabItemBackground else AppColors.tabItemText
    })

    // The first 5dp padding lies outside the rounded background and spaces the pills apart; the
    // 16dp padding lies inside it around the text.
    Box(
        modifier = modifier
            .padding(horizontal = 5.dp)
            .height(40.dp)
            .background(backgroundColor.value, RoundedCornerShape(10.dp))
            .padding(horizontal = 16.dp)
            .appClickable(true) { onClick() }
    ) {
        AppText(
            modifier = Modifier.align(Alignment.Center),
            text = model,
            color = textColor.value,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * In this generic overload the caller draws each item with tapView, which receives the item,
 * whether it is current, and a click callback.
 */
@Composable
fun <T> AppTabView(
    modifier: Modifier = Modifier,
    scrollOnSelect: Boolean = true,
    listState: LazyListState,
    taps: List<T>,
    tapView: @Composable (T, Boolean, () -> Unit) -> Unit,
    onChange: (Int) -> Unit
) {
    // There is no initial index parameter, so this overload always starts on tab 0 and reports
    // onChange(0) on first composition.
    var currentTab by remember { mutableStateOf(0) }
    val coroutineScope = rememberCoroutineScope()

    LaunchedEffect(currentTab) {
        onChange(currentTab)
        AppLogger.log("AppDebug: CurrentTab $currentTab")
    }

    Column(modifier = modifier.padding(horizontal = 5.dp)) {
        ScrollableTabRow(
            selectedTabIndex = currentTab,
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = AppColors.tabBarBackground,
            contentColor = AppColors.tabBarBackground,
            indicator = {},
            divider = {}
        ) {
            taps.forEachIndexed { index, value ->
                tapView(value, index == currentTab) {
                    // Selection is only applied when scrollOnSelect is enabled.
                    if (scrollOnSelect) {
                        currentTab = index
                        coroutineScope.launch {
                            // Selecting any tab jumps the list to its first item without
                            // animation, rather than to the tab's index.
                            listState.scrollToItem(0)
                        }
                    }
                }
            }
        }
    }
}
