/*
 * Draws one album tile from a GalleryUIModel by stacking three layers in a Box: the album's latest
 * image, a vertical gradient, and a bottom-aligned text column. The latest image feeds both the
 * picture and the optional date line.
 */
package com.soldenor.modules.gallery.base.presentation.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.soldenor.R
import com.soldenor.core.extensions.toTimeAgo
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.presentation.view.ui.BodyText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import theme.AppColors

@Composable
fun GalleryItem(
    modifier: Modifier,
    galleryUIModel: GalleryUIModel
) {

    // This may be null; every use below goes through a safe call, so a null value gives InstaImage
    // a null url and drops the date line.
    val lastImageFromAlbum= galleryUIModel.latestImage

    Box(
        modifier =
        modifier,
    ) {

        // Box draws children in declaration order, so the image must come first to sit beneath the
        // gradient and texts.
        InstaImage(
            url = lastImageFromAlbum?.filePath,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(10.dp)),
            defaultImage = R.drawable.app_icon
        )

        // With no explicit stops, linearGradient spreads these five colors evenly, first at the
        // top and last at the bottom.
        val colors = listOf(
            AppColors.gradientTop,
            AppColors.gradientUpper,
            AppColors.gradientMiddle,
            AppColors.gradientLower,
            AppColors.gradientBottom
        )

        // Gradient overlay drawn above the image, below the texts
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.linearGradient(
                        colors = colors,
                        start = Offset(0f,0f),
                        end = Offset(0f,Float.POSITIVE_INFINITY)
                    ),
                    RoundedCornerShape(10.dp)
                ))

        // Bottom-center alignment inside the Box pins the texts to the tile's lower edge, over the
        // gradient's last colors.
        Column(modifier =
        Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .align(Alignment.BottomCenter)){

          TitleMediumText(
                text = galleryUIModel.title,
                color = AppColors.textOnImage,
                maxLines = 2)

          // This line appears only when both the image and its created_at exist and toTimeAgo
          // returns a non-null value.
          lastImageFromAlbum?.created_at?.toTimeAgo()?.let { createdAt ->
              BodyText(createdAt, Modifier, AppColors.textOnImage)
          }


          // If the items string is "Items" and itemCount is 12, this renders "Items (12)".
          BodyText("${LocalStringResources.current.items} (${galleryUIModel.itemCount})", Modifier, AppColors.textOnImage)

        }

    }
}
