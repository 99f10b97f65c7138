/*
 * Shows an event's galleries as a two-column paged grid of tappable cards. The gallery list and
 * next-page state come from the view model. The grid's next-page callback requests that event's
 * galleries by its id, and a tap on a card hands that gallery to the caller.
 */
@file:JvmName("EventImagesFragmentKt")

package com.soldenor.modules.reports.events.details.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.soldenor.core.presentation.view.ui.VerticalGridListScreen
import com.soldenor.modules.gallery.base.presentation.view.ui.GalleryItem
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.reports.events.list.data.model.EventEntity
import theme.AppColors

@Composable
fun EventAlbumsScreen(
  eventParam: EventEntity,
  mGalleryViewModel: GalleryViewModel,
  onGallerySelected: (GalleryUIModel) -> Unit,
) {
  // Reading the configuration through the composition local means a configuration change, such as
  // rotation, recomposes this screen with the new width.
  val configuration = LocalConfiguration.current
  val screenWidth = configuration.screenWidthDp
  // Uses integer arithmetic on the screen width, not the column width. For example, a 411dp screen
  // gives 411*65/100 = 26715/100 = 267, so every card is 267dp tall.
  val itemWidth = screenWidth * 65 / 100
  VerticalGridListScreen(
    modifier = Modifier.fillMaxSize().padding(horizontal = 5.dp),
    items = mGalleryViewModel.galleries,
    nextPageState = mGalleryViewModel.nextPageState,
    itemContent = { gallery ->
      val modifier = Modifier.fillMaxWidth().height(itemWidth.dp)
      GalleryItem(
        modifier = modifier
          .background(AppColors.cardBackground, RoundedCornerShape(10))
          .clickable {
            // The clicked gallery goes to the caller unchanged, and this screen does no navigation
            // of its own.
            onGallerySelected(gallery)
          },
        gallery = gallery
      )
    },
    columns = 2,
    onNextPageState = { mGalleryViewModel.requestEventGalleries(eventParam.id) }
  )
}
