/*
 * Draws an image grid with selection, pull-to-refresh and paging. GalleryViewCompose places a
 * LazyVerticalGrid of GalleryImageItem cells inside PullToRefreshLayout, and it shows
 * GalleryTopBar only in selection mode, with the selected count as the bar's title. The caller
 * owns the data: selection lives in each ImageUIModel.isSelected, so the grid only reflects
 * imagesList and reports taps, long presses and refreshes back as indexes and callbacks. Local
 * state tracks whether the first page is still loading, which drives the refresh spinner. A
 * snapshotFlow over the grid's visible range asks for the next page when the last item comes into
 * view.
 */
package com.soldenor.modules.gallery.presentation.view.custom

import android.content.res.Resources
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.AppColors
import com.soldenor.modules.base.presentation.view.ui.ShowSnackbar
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import pullrefresh.PullToRefreshLayout
import strings.appStrings
import com.soldenor.core.presentation.view.ui.InstaImage
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.material.Card as MaterialCard

/**
 * Row with a back button, a title filling the remaining width, a close button shown only when
 * hasSelection is true, and a done button shown only when canSelect is true.
 */
@Composable
fun GalleryTopBar(
    modifier: Modifier,
    title: String,
    onBackClick: (() -> Unit)?,
    hasSelection: Boolean,
    canSelect: Boolean,
    onSelectAllClick: (() -> Unit)?,
    onResetClick: () -> Unit
){
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ){
        Row(verticalAlignment = Alignment.CenterVertically){
            // The safe call turns a null onBackClick into a no-op while the button still shows;
            // the done button handles onSelectAllClick the same way.
            IconButton(onClick = { onBackClick?.invoke() }){
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
            Text(
                text = title,
                modifier = Modifier.weight(1f)
            )
            if(hasSelection){
                IconButton(onClick = onResetClick){
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
            if(canSelect){
                IconButton(onClick = { onSelectAllClick?.invoke() }){
                    Icon(Icons.Filled.Done, contentDescription = null)
                }
            }
        }
    }
}

@Composable
fun GalleryViewCompose(
    modifier: Modifier,
    columns: Int = 3,
    isSelectionMode : Boolean,
    hasSelection : Boolean,
    canSelect : Boolean,
    onSelectClick: (Int )-> Unit,
    onViewClick: (Int )-> Unit,
    onNextPageCalled: () -> Unit,
    showTitle :Boolean,
    imagesList: List<ImageUIModel>,
    onBackClick: (() -> Unit)?,
    onSelectAllClick: (() -> Unit)?,
    onImageLongClick: (Int) -> Unit,
    onResetClick: () -> Unit,
    onDoneClick: (()-> Unit)?,
    ){
    var showSnack by remember { mutableStateOf(false) }
    var selectedCount by remember { mutableStateOf(0) }
    // selectedCount is refreshed by an effect, and title derives its text from it, so three
    // selected images give the title "3".
    val title by remember { derivedStateOf { selectedCount.toString() } }
    var isFirstPage by remember { mutableStateOf(true) }
    // The spinner shows only while the first page is still pending and the list is empty. The key
    // imagesList rebuilds the derived state for each new list instance, so it reads the current
    // list.
    val isRefreshing by remember(imagesList) { derivedStateOf { isFirstPage && imagesList.isEmpty() } }
    // Once any items arrive, the first page counts as loaded, so a later empty list no longer
    // shows the spinner unless a pull resets isFirstPage.
    LaunchedEffect(imagesList) {
        if (imagesList.isNotEmpty()) isFirstPage = false
    }
    val gridState = rememberLazyGridState()
    val selectedItems = imagesList.count { it.isSelected }
    // The count is used as the key, so the effect reruns only when the number of selected images
    // changes, not on every recomposition.
    LaunchedEffect(selectedItems) {
        selectedCount = imagesList.count { it.isSelected }
    }
    Box(modifier){
        Column(Modifier.fillMaxSize()){
            // The close button depends on selectedCount being above zero, and the bar's title is
            // that count.
            if(isSelectionMode){
                GalleryTopBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    title = title,
                    onBackClick = onBackClick,
                    hasSelection = selectedCount > 0,
                    canSelect = canSelect,
                    onSelectAllClick = onSelectAllClick,
                    onResetClick = onResetClick
                )
            }
            // Item width for square cells
            val itemWidth by remember(columns) { mutableStateOf((Resources.getSystem().configuration.screenWidthDp - 32) / columns) }
            // Pull-to-refresh is enabled only when onDoneClick is non-null, and that same callback
            // serves as the refresh action.
            PullToRefreshLayout(
                Modifier.fillMaxSize(),
                onDoneClick != null,
                isRefreshing,
                {
                    // isFirstPage is reset before the reload is requested, so the spinner shows
                    // again until the reloaded list is non-empty.
                    isFirstPage = true
                    onDoneClick?.invoke()
                }
            ) {
                // gridState is shared with the scroll-end detector below, which reads its visible
                // range.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columns),
                    state = gridState,
                ) {
                    // index is the position in imagesList. A tap selects in selection mode and
                    // opens the viewer otherwise. Each cell is itemWidth square: with three columns
                    // a 392dp screen gives (392 - 32) / 3 = 120dp.
                    itemsIndexed(imagesList) { index, image ->
                        GalleryImageItem(
                            modifier = Modifier.size(itemWidth.dp),
                            uiModel = image,
                            onClick = {
                                if (isSelectionMode) onSelectClick(index) else onViewClick(index)
                            },
                            onLongPress = { onImageLongClick(index) },
                        )
                    }
                }
                //detect scroll end
                LaunchedEffect(gridState) {
                    // The first visible index plus the visible count gives one past the last
                    // visible index: with 12 items, a first visible index of 3 and 9 visible
                    // cells, 3 + 9 = 12.
                    snapshotFlow { gridState.firstVisibleItemIndex + gridState.layoutInfo.visibleItemsInfo.size }
                        .collect { lastVisibleItem ->
                            val totalItems = gridState.layoutInfo.totalItemsCount
                            // snapshotFlow emits only when the sum changes, so onNextPageCalled
                            // fires once per arrival at the end. totalItemsCount is read outside
                            // the flow, so a list that grows without moving the visible range
                            // emits nothing new. With nothing laid out, 0 equals 0 and a page is
                            // requested.
                            if (lastVisibleItem == totalItems) {
                                onNextPageCalled()
                            }
                        }
                }
            }
        }
        // Snackbar is shown once per request
        if(showSnack){
            ShowSnackbar(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                message = appStrings.snackbarMessage
            )
            // The flag is cleared right after ShowSnackbar is composed, so one true value shows it
            // for a single pass.
            showSnack = false
        }
    }
}



/**
 * Opt-in is required because combinedClickable, which separates a tap from a long press, is
 * experimental in this foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GalleryImageItem(
    modifier: Modifier,
    uiModel: ImageUIModel,
    onClick: () -> Unit,
    onLongPress: () -> Unit
) {
    MaterialCard(
        modifier = modifier.combinedClickable(onLongClick = onLongPress, onClick = onClick),
        shape = RoundedCornerShape(10.dp),
        elevation = 3.dp
    ) {
        Box(Modifier.fillMaxSize()) {
            // The image is cropped to fill the square cell and clipped to the card's 10dp corners,
            // so its edges follow the rounded shape.
            InstaImage(
                Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(10.dp)),
                uiModel.imageUrl,
                ContentScale.Crop
            )
            // A check icon in the top-end corner marks selected images; unselected images show the
            // image alone.
            if (uiModel.isSelected) {
                Icon(
                    Icons.Filled.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp)
                )
            }
        }
    }
}
