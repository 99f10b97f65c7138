/*
 * Renders a horizontally scrolling row of text tabs and tracks which one is selected. AppTabBar
 * keeps the selected index in remembered state, draws one AppTapBarItem per label and reports each
 * change of that index to onChange. A tap on an item scrolls the shared listState back to its
 * first item and makes that item the selection. The selection is shown only through the item's
 * background and text colors.
 */
package com.soldenor.modules.base.presentation.uimodel.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.soldenor.modules.base.presentation.view.ui.ToolBarTitleText

import kotlinx.coroutines.launch

import theme.AppColors

import dimens.cornerRadius
import logging.AppLogger

@Composable
fun AppTabBar(
    modifier: Modifier = Modifier,
    scrollOnSelect: Boolean = true,
    listState: LazyListState,
    initialTab: Int = 0,
    taps: List<String>,
    onChange: (Int) -> Unit
) {
    // Remembered without a key, so a different initialTab passed after the first composition is
    // ignored.
    var currentTab by remember { mutableStateOf(initialTab) }
    val coroutineScope = rememberCoroutineScope()

    // Keyed on currentTab, so onChange runs once on first composition with initialTab and again
    // after each selection change; with initialTab 0 the first call is onChange(0).
    LaunchedEffect(currentTab) {
        onChange(currentTab)
        AppLogger.log("AppDebug: CurrentTab $currentTab")
    }

    Column(modifier = modifier.padding(horizontal = 5.dp)) {
        // The empty indicator and divider leave all highlighting to each item's own colors.
        ScrollableTabRow(
            selectedTabIndex = currentTab,
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = AppColors.tabBarBackground,
            contentColor = AppColors.tabBarBackground,
            indicator = {},
            divider = {}
        ) {
            taps.forEachIndexed { index, value ->
                AppTapBarItem(
                    Modifier,
                    value,
                    index == currentTab,
                    onClick = {
                        // Selection is only applied when scrollOnSelect is enabled.
                        if (scrollOnSelect) {
                            // scrollToItem suspends, so it runs in a coroutine, and the tab index
                            // below is set without waiting for the scroll to finish.
                            coroutineScope.launch {
                                listState.scrollToItem(0)
                            }
                            currentTab = index
                        }
                    }
                )
            }
        }
    }
}

@Composable
fun AppTapBarItem(
    modifier: Modifier,
    model: String,
    selected: Boolean,
    onClick: () -> Unit = {}
) {
    val background = if (selected) AppColors.selectedTabBackground else AppColors.tabBackground
    // Because clickable comes after both paddings, only the area inside the inner padding responds
    // to taps, not the outer 5.dp margin or the 16.dp by 10.dp inset.
    val itemModifier = modifier
        .padding(5.dp)
        .height(40.dp)
        .background(background, RoundedCornerShape(cornerRadius(LocalContext.current)))
        .padding(horizontal = 16.dp, vertical = 10.dp)
        .clickable { onClick() }
    ToolBarTitleText(
        modifier = itemModifier,
        text = model,
        textAlign = TextAlign.Center,
        color = if (selected) AppColors.selectedTabText else AppColors.tabText
    )
}
