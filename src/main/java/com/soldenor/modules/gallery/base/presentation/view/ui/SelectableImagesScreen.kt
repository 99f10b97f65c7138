/*
 * Shows a three-column grid of images being picked or uploaded, with a toolbar above and cancel
 * and done buttons below. SelectImagesScreen collects the image list from a StateFlow and derives
 * one enabled flag from disableDone and whether any image is still Loading. That flag decides
 * whether adding, cancelling, finishing and tapping a tile to view it are active. Each tile is
 * drawn by RemovableImageItem, which stacks the image, a tint, a spinner, a remove button and a
 * status icon according to the image's status. Callbacks receive the tile's index in the collected
 * list.
 */
package com.soldenor.modules.gallery.base.presentation.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.soldenor.R
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithAddButton
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.gallery.data.model.ImageUploadModel
import kotlinx.coroutines.flow.StateFlow
import theme.AppColors
import resources.StringResources

/**
 * Box children are drawn in declaration order, so each later element here paints over the earlier
 * ones.
 */
@Composable
@Suppress("LongMethod")
fun RemovableImageItem(
  modifier: Modifier,
  imageUploadModel: ImageUploadModel,
  allowRemove: Boolean = false,
  onRemoveClick: () -> Unit
) {
  // Loading, Failed and Uploaded images get the overlay colour so the spinner or status icon on
  // top stays readable. Every other status gets a clear layer, so the picture shows as it is.
  val overlayColor = when (imageUploadModel.status) {
    ImageStatus.Loading,
    ImageStatus.Failed,
    ImageStatus.Uploaded -> {
      AppColors.imageOverlay
    }
    else -> Color.Transparent
  }
  Box(modifier) {
    InstaImage(
      Modifier.fillMaxSize().clip(RoundedCornerShape(10.dp)),
      imageUploadModel.image,
      contentScale = ContentScale.Crop
    )
    // This colour layer is drawn after the image and before the spinner, remove button and status
    // icons, so it tints the picture but none of them.
    Box(
      Modifier
        .fillMaxSize()
        .background(overlayColor, RoundedCornerShape(10.dp))
    )
    if (imageUploadModel.status == ImageStatus.Loading) {
      CircularProgressIndicator(
        Modifier.size(30.dp).align(Alignment.Center),
        color = AppColors.progressIndicator,
        strokeWidth = 3.dp
      )
    }
    // Because && binds tighter than ||, this reads as Gallery or (allowRemove and Api). Gallery
    // images can always be removed, Api images only when allowRemove is set, and Loading, Failed
    // or Uploaded images never show the button.
    if (imageUploadModel.status == ImageStatus.Gallery ||
      allowRemove &&
      imageUploadModel.status == ImageStatus.Api
    ) {
      Image(
        painter = painterResource(
          R.drawable.ic_close_circular
        ),
        contentDescription = null,
        modifier = Modifier
          .clickable { onRemoveClick() }
          .align(Alignment.TopEnd)
          .padding(8.dp)
          .background(color = AppColors.removeButtonBackground, shape = CircleShape)
      )
    }
    // Only Failed and Uploaded get a centred icon. Loading already shows the spinner above, and
    // every other status adds nothing.
    when (imageUploadModel.status) {
      ImageStatus.Failed -> {
        Image(
          painter = painterResource(R.drawable.ic_image_failed),
          contentDescription = null,
          modifier = Modifier.size(30.dp).align(Alignment.Center)
        )
      }

      ImageStatus.Uploaded -> {
        Image(
          painter = painterResource(R.drawable.ic_image_success),
          contentDescription = null,
          modifier = Modifier.size(30.dp).align(Alignment.Center)
        )
      }
      else -> {
      }
    }
  }
}

@Composable
@Suppress("LongParameterList", "LongMethod")
fun SelectImagesScreen(
  imagesState: StateFlow<List<ImageUploadModel>>,
  showCancel: Boolean = true,
  disableDone: Boolean = false,
  allowRemove: Boolean = false,
  doneLabel: String = LocalStringResources.current.done,
  onImageSelectClick: () -> Unit,
  onDoneClick: () -> Unit,
  onCancel: () -> Unit,
  onViewClick: (Int) -> Unit,
  onRemoveClick: (Int) -> Unit
) {
  val images by imagesState.collectAsState()
  // With disableDone false, one Loading image makes this false. An empty list makes any() false,
  // so the flag is true. Setting disableDone makes it false whatever the images are.
  val isAckButtonEnabled = !disableDone && !images.any {
    it.status == ImageStatus.Loading
  }
  Column(
    Modifier.fillMaxSize().padding(top = 10.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The add action picks more images; it is left out while the actions are disabled.
    SoldeNorToolBarWithAddButton(
      modifier = Modifier.padding(10.dp),
      title = StringResources.strings.selectImages,
      addOnClick = if (isAckButtonEnabled) ({ onImageSelectClick() }) else null
    )
    // The tile side is the screen width minus 32 dp, split over three columns with integer
    // division. For example, 392 dp gives (392 - 32) / 3 = 120 dp.
    val size = (LocalConfiguration.current.screenWidthDp - 32) / 3
    LazyVerticalGrid(
      GridCells.Fixed(3),
      Modifier.fillMaxWidth().weight(1f),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp),
      contentPadding = PaddingValues(5.dp, 10.dp)
    ) {
      // The index is the item's position in the images list from the latest collection, so the
      // view and remove callbacks must look it up in that same list.
      itemsIndexed(images) { index, image ->
        RemovableImageItem(
          Modifier
            .background(AppColors.imageBackground, RoundedCornerShape(10.dp))
            .size(size.dp)
            .clickable {
              // Viewing is only triggered while the selection actions are disabled
              if (!isAckButtonEnabled) {
                onViewClick(index)
              }
            },
          image,
          allowRemove
        ) {
          onRemoveClick(index)
        }
      }
    }
    Row(
      Modifier.fillMaxWidth().padding(vertical = 10.dp)
    ) {
      // Cancel is drawn only when showCancel is set, and it follows the same enabled flag as done.
      if (showCancel) {
        ActionButton(
          Modifier
            .padding(5.dp),
          label = LocalStringResources.current.cancel,
          enabled = isAckButtonEnabled,
          onClick = { onCancel() }
        )
      }
      // isLoading is the inverse of the enabled flag. So the done button shows its loading state
      // whenever disableDone is set or any image is still Loading, not only while an upload runs.
      ActionButtonWithLoading(
        modifier = Modifier.padding(5.dp).weight(1f),
        label = doneLabel,
        isLoading = !isAckButtonEnabled,
        isEnabled = isAckButtonEnabled,
        onClick = onDoneClick
      )
    }
  }
}
