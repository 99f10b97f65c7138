package com.soldenor.modules.chat.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.gallery.serializers.MediaUploadModel
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel
import com.soldenor.modules.gallery.data.model.ImageStatus
import components.NetworkImage
import theme.AppColors

/**
 * One picked image waiting to be sent in a chat, [itemSize] dp square: a spinner while it is
 * being sent, a retry mark once sending failed, and a remove button while nothing is being sent.
 * A tap opens it, unless images are being sent.
 */
@Composable
fun imageItem(
    item: MediaUploadModel,
    itemSize: Int,
    isImageLoading: Boolean,
    onViewClick: (MediaUploadModel) -> Unit,
    onRemove: () -> Unit
) {
    Box(
        modifier = Modifier.size(itemSize.dp).clip(RoundedCornerShape(10.dp))
            .background(AppColors.imagePlaceholder)
            .clickable(enabled = !isImageLoading) { onViewClick(item) }
    ) {
        NetworkImage(modifier = Modifier.fillMaxSize(), url = item.url, contentScale = ContentScale.Crop)
        when (item.status) {
            ImageStatus.Loading -> CircularProgressIndicator(
                modifier = Modifier.size(30.dp).align(Alignment.Center), color = AppColors.primary
            )
            ImageStatus.Failed -> Icon(
                imageVector = Icons.Rounded.Refresh, contentDescription = null, tint = AppColors.error,
                modifier = Modifier.align(Alignment.Center).size(30.dp).background(Color.White, CircleShape)
            )
            else -> {}
        }
        if (!isImageLoading) {
            Icon(
                imageVector = Icons.Rounded.Close, contentDescription = null, tint = AppColors.textPrimary,
                modifier = Modifier.align(Alignment.TopEnd).padding(4.dp).size(22.dp)
                    .background(Color.White, CircleShape).clickable { onRemove() }.padding(2.dp)
            )
        }
    }
}

/**
 * The content type of the picked images' grid cells (itemsIndexed's default: none).
 */
class ImageMessageItemsIndexed3(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}

/**
 * One cell of the picked images' grid (imageMessageScreen's itemsIndexed content): the image at
 * the index, sized by [itemSize]; removing it takes it out of the view model's picked images.
 */
class ImageMessageItemsIndexed4(
    private val items: List<*>,
    private val onViewClick: Function1<*, *>,
    private val viewModel: ChatViewModel,
    private val itemSize: MutableState<*>,
    private val isImageLoading: State<*>,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        imageItem(
            items[index] as MediaUploadModel,
            itemSize.value as Int,
            isImageLoading.value as Boolean,
            onViewClick as (MediaUploadModel) -> Unit
        ) { viewModel.removeImageAt(index) }
    }
}
