/*
 * Draws one picked image in a box sized by the caller, with either an upload spinner or a remove
 * button over it, depending on the image's status.
 */
package com.soldenor.modules.gallery.base.presentation.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.gallery.data.model.ImageUploadModel
import components.NetworkImage
import theme.AppColors

/**
 * A picked image with a remove button in its corner; a spinner covers it while it uploads (and the
 * remove button is hidden then).
 */
@Composable
fun removableImageItem(
    modifier: Modifier,
    item: ImageUploadModel,
    onDeleteClick: () -> Unit,
) {
    Box(modifier = modifier) {
        // The image fills the box and is cropped, so the caller's modifier decides its size and
        // shape.
        NetworkImage(modifier = Modifier.fillMaxSize(), url = item.image, contentScale = ContentScale.Crop)
        // Only the Loading status hides the remove button; every other status keeps it.
        if (item.status == ImageStatus.Loading) {
            CircularProgressIndicator(modifier = Modifier.size(30.dp).align(Alignment.Center), color = AppColors.primary)
        } else {
            // Modifier order matters here: the outer 4dp padding insets the button from the
            // corner, the 22dp white circle and the click area are the same size, and the inner
            // 2dp padding shrinks the icon inside the circle.
            Icon(
                imageVector = Icons.Rounded.Close, contentDescription = null, tint = AppColors.textPrimary,
                modifier = Modifier.align(Alignment.TopEnd).padding(4.dp).size(22.dp)
                    .background(Color.White, CircleShape).clickable { onDeleteClick() }.padding(2.dp)
            )
        }
    }
}
