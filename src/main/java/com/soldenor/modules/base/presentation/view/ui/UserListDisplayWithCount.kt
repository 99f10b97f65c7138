/*
 * Shows a horizontal row of circular, overlapping user images, capped at a given count, and marks
 * the last shown image with how many users are left out. UsersDisplayWithCount trims the list to
 * the cap and hands each item to UserDisplayItem along with its index, the cap and the full list
 * size. UserDisplayItem uses those three numbers to decide whether to lay a count badge over its
 * image.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.presentation.view.UsersImagesParam
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import theme.AppColors

@Composable
internal fun UsersDisplayWithCount(
    modifier: Modifier,
    param: UsersImagesParam,
) {
    // Negative spacing makes each 65dp image overlap its neighbour by 20dp.
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(-20.dp),
    ) {
        // take returns the whole list when it holds fewer items than the cap, so 3 users with a
        // cap of 5 show all 3.
        val list = param.list.take(param.numberOfImagesToShow)
        itemsIndexed(list) { index, item ->
            UserDisplayItem(
                // Ring around each image: background in the circle shape, inset by 2dp
                modifier = Modifier
                    .size(65.dp)
                    .let { it.then(it.background(AppColors.ImageBorder, CircleShape).padding(2.dp)) },
                uiModel = item,
                index,
                param.numberOfImagesToShow,
                param.list.size
            )
        }
    }
}

@Composable
fun UserDisplayItem(
    modifier: Modifier,
    uiModel: ImageUIModel,
    index: Int,
    numberOfImagesToShow: Int,
    listSize: Int,
) {
    Box(modifier = modifier) {
        InstaImage(
            modifier = Modifier.clip(CircleShape),
            uiModel.imageUrl,
        )

        // The last shown image carries the count of the users that are not shown
        if (index + 1 == numberOfImagesToShow && listSize > numberOfImagesToShow) {
            // With 7 users and a cap of 4, index 3 is the last shown and the badge reads "+3";
            // when the list fits within the cap, no badge appears.
            SmallText(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxSize()
                    .background(AppColors.CountBackground, CircleShape),
                text = "+${listSize - numberOfImagesToShow}",
            )
        }
    }
}
