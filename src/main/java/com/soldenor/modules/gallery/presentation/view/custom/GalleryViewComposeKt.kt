/*
 * Renders a paged image grid with an optional selection mode and the action header that goes with
 * it. GalleryViewCompose owns the grid scroll state and counts the selected items in imagesList on
 * every recomposition. That count feeds the header title, the header's enabled flag and the
 * 25-image selection cap. Scrolling near the end calls onNextPageCalled while hasNext is true and
 * limitReached is false. Each cell is a SelectableImageItem; selection lives only in each
 * ImageUIModel's isSelected, so a change shows only after the caller passes an updated list.
 */
package com.soldenor.modules.gallery.presentation.view.custom

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.soldenor.R
import utils.enabledClickable
import com.soldenor.core.presentation.LocalStringResources as LocalStrings
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.presentation.view.ui.ShowSnackbar
import com.soldenor.modules.base.presentation.view.ui.ToolBarTitleText
import logging.AppLogger
import com.soldenor.modules.profile.presentation.custom.ImageUIModel

import theme.AppColors

/**
 * Lays out a close icon that calls onResetClick, then the title, which takes all the remaining
 * width through weight(1f), then the optional delete and download icons. Both action icons take
 * the same enabled flag, which GalleryViewCompose sets to selectedCount > 0.
 */
@Composable
internal fun GalleryDownloadDeleteHeader(
    modifier: Modifier,
    title: String,
    onDeleteClick: () -> Unit = {},
    enabled: Boolean = false,
    showDelete: Boolean = false,
    onDownloadClick: (() -> Unit)? = null,
    onResetClick: () -> Unit,
) {
    Card(
        modifier = modifier,
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .background(AppColors.headerBackground)
                .padding(horizontal = 10.dp)
                .height(50.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                modifier = Modifier
                    .size(25.dp)
                    .padding(horizontal = 5.dp)
                    .clickable { onResetClick() },
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppColors.blackColor)
            )
            ToolBarTitleText(
                title,
                Modifier
                    .weight(1f)
                    .padding(horizontal = 5.dp),
                textAlign = TextAlign.Start
            )
            // The delete icon is composed only when showDelete is true, so without it the title
            // stretches into that space.
            if (showDelete) Image(
                modifier = Modifier.size(55.dp).padding(5.dp)
                    .enabledClickable(enabled) { onDeleteClick() },

                painter = painterResource(id = R.drawable.ic_delete),
                contentDescription = null
            )
            // The null check on the callback decides whether the download icon appears at all; a
            // non-null callback both shows the icon and handles its click.
            onDownloadClick?.let {
                Image(
                    modifier = Modifier.size(55.dp).padding(5.dp)
                        .enabledClickable(enabled) { onDownloadClick() },

                    painter = painterResource(id = R.drawable.ic_download),
                    colorFilter = ColorFilter.tint(AppColors.redError),
                    contentDescription = null
                )
            }
        }
    }

}

/**
 * Clicks only report the tapped model to the caller and change no selection here. A long press
 * reaches onImageLongClick only when showBadge is true.
 */
@Composable
internal fun GalleryViewCompose(
    modifier: Modifier,
    columns: Int = 3,
    selectionMode: Boolean = false,
    showBadge: Boolean = true,
    showDelete: Boolean = false,
    onSelectClick: (ImageUIModel) -> Unit, // on select image in select mode
    onViewClick: (ImageUIModel) -> Unit, // on Click single Image in Grid
    onNextPageCalled: () -> Unit,
    hasNext: Boolean,
    limitReached: Boolean = false,
    imagesList: List<ImageUIModel>,
    onDeleteClick: () -> Unit = {},
    onDownloadClick: (() -> Unit)? = null,
    onImageLongClick: (ImageUIModel) -> Unit,
    onResetClick: () -> Unit,
) {
    val gridState = rememberLazyGridState()
    val showError = remember { mutableStateOf(false) }
    // Recounted from the list on each recomposition, so the title, the header's enabled flag and
    // the cap check always use the list the caller last passed.
    val selectedCount = imagesList.count { it.isSelected }
    val title = "${LocalStrings.current.selectedImages} ($selectedCount)"
    
    // The derived state recomputes as the grid layout changes but notifies readers only when the
    // boolean flips. With columns = 3 the margin is 9 items, so with 30 items it becomes true once
    // the last visible index is 21 or more. An empty grid gives index 0 >= -9, which counts as the
    // end and asks for a page straight away.
    val isScrollingTOEnd = remember {
        derivedStateOf {
            val index = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            val endOfList = index >= gridState.layoutInfo.totalItemsCount - columns * 3
            AppLogger.log(AppLogger.logger, "AppDebug isScrollingTOEnd $index   $endOfList ${gridState.layoutInfo.totalItemsCount} ${columns * 3}  $hasNext")

            endOfList
        }
    }

    // The key is the combined boolean, so the effect restarts only when that value changes. This
    // gives one page request per switch to true instead of one per scroll frame. The inner check
    // is needed because the effect also runs when the key becomes false.
    LaunchedEffect(isScrollingTOEnd.value && hasNext) {
        if (isScrollingTOEnd.value && hasNext) {
            AppLogger.log(AppLogger.logger, "AppDebug: isScrollToEnd ${isScrollingTOEnd.value} hasNext = $hasNext")
            // When limitReached is true, reaching the end loads nothing, and the spinner item below
            // is left out.
            if (!limitReached) {
                onNextPageCalled()
            }
        }
    }


    Box(modifier = modifier) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            if (selectionMode)
                GalleryDownloadDeleteHeader(
                    modifier = Modifier.fillMaxWidth().padding(10.dp),
                    title = title,
                    onDeleteClick = onDeleteClick,
                    enabled = selectedCount > 0,
                    showDelete = showDelete,
                    onDownloadClick = onDownloadClick,
                    onResetClick = onResetClick
                )
            // width of one cell after the 5dp spacing around every column
            val itemWidth = (LocalConfiguration.current.screenWidthDp - (columns + 1) * 5) / columns
            LazyVerticalGrid(
                modifier = Modifier.fillMaxWidth().weight(1f),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                contentPadding = PaddingValues(horizontal = 5.dp, vertical = 10.dp),
                state = gridState,
                columns = GridCells.Fixed(columns)
            ) {
                // The index is unused. Each cell passes selectionMode and showBadge through
                // closures, so toggling either one recomposes the cells with the new behaviour.
                itemsIndexed(imagesList) { _, currentImageModel ->
                    SelectableImageItem(
                        modifier = Modifier
                            .background(AppColors.backgroundStrokeColor, RoundedCornerShape(10.dp))
                            .size(itemWidth.dp), // with horizontal and vertical Padding
                        uiModel = currentImageModel,
                        onClick = {
                            if (selectionMode) {
                                // No new selection goes through once 25 images are selected.
                                // Already selected images can still be deselected. Otherwise the
                                // error flag is set.
                                if (selectedCount < 25 || currentImageModel.isSelected)
                                    // The selection appears only after the caller returns a list
                                    // with isSelected changed. That new list also changes
                                    // selectedCount, which resets the error flag.
                                    onSelectClick(currentImageModel)
                                else
                                    showError.value = true
                            } else
                                onViewClick(currentImageModel)
                        },
                        onLongPress = {
                            if (showBadge)
                                onImageLongClick(currentImageModel)
                        }
                    )
                }

                /* ----------------------------- Show Progressbar Next page ----------------------- */
                if (hasNext && !limitReached) {
                    // This row exists only while more pages exist and reaching the end loads the next
                    // one.
                    item {
                        // The spinner is a grid item of its own, so totalItemsCount in the
                        // end-of-list check includes it.
                        CircularProgressIndicator()
                    }
                }
            }

        }
        // showError is remembered across recompositions. The snackbar is aligned to the bottom of
        // the outer Box and drawn over the grid.
        if (showError.value) {
            ShowSnackbar(
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                message = LocalStrings.current.maxSelectionError
            )
        }
        // Cleared once the selection count changes, so the message stays shown until then.
        LaunchedEffect(selectedCount) {
            showError.value = false
        }

    }


}

/**
 * combinedClickable sends a short tap to onClick and a long press to onLongPress on the whole
 * cell. Cell size and background come from the caller's modifier.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun SelectableImageItem(
    modifier: Modifier,
    uiModel: ImageUIModel,
    onClick: () -> Unit,
    onLongPress: () -> Unit
) {
    Box(
        modifier = modifier.combinedClickable(
            onLongClick = { onLongPress() },
            onClick = { onClick() }
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // Selected cells use alabasterWhite and unselected ones the same stroke color as the cell
        // background set by the caller.
        val borderColor = if (uiModel.isSelected)
            AppColors.alabasterWhite
        else AppColors.backgroundStrokeColor

        InstaImage(
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(5.dp)),
            uiModel.imageUrl,
            ContentScale.Crop
        )
        // Composed after the image, so it is painted on top of it across the whole cell, using the
        // same 5dp rounded shape as the image clip.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(borderColor, RoundedCornerShape(5.dp))
        )
        if (uiModel.isSelected)
            // The badge sits at the top-right corner. Its own clickable runs the same onClick as
            // the cell, so a tap on the badge acts like a tap on the image; clickable comes before
            // padding, so the 8dp padding is also tappable.
            Image(
                modifier = Modifier.clickable { onClick() }
                    .align(Alignment.TopEnd)
                    .padding(8.dp),
                painter = painterResource(id = R.drawable.ic_selected),
                contentDescription = null
            )
    }
}
