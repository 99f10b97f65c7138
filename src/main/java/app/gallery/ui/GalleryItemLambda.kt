/*
 * Two composables wrap a GalleryCard in a fixed-height, rounded, clickable box. The grid variant
 * adds bottom and side padding for grid cells, and the list variant adds only vertical padding for
 * rows. Both pass the same model to the card and, on tap, back to onGallerySelected.
 */
package app.gallery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cards.GalleryCard
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import theme.CardBackgroundColor

@Composable
fun GalleryGridItem(
    galleryUI: GalleryUIModel,
    itemHeight: Int,
    onGallerySelected: (GalleryUIModel) -> Unit,
) {
    // itemHeight is read as dp, so 200 gives a 200.dp tall card. Padding comes before background
    // and clickable, so the padded gap stays outside the rounded fill and outside the tap area.
    GalleryCard(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .padding(horizontal = 6.dp)
            .height(itemHeight.dp)
            .background(CardBackgroundColor, RoundedCornerShape(10))
            .clickable { onGallerySelected(galleryUI) },
        galleryUI
    )
}

@Composable
fun GalleryListItem(
    galleryUI: GalleryUIModel,
    itemHeight: Int,
    onGallerySelected: (GalleryUIModel) -> Unit,
) {
    // This is the same chain without the horizontal inset, so a row card spans the full width with
    // only 6.dp above and below.
    GalleryCard(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
            .height(itemHeight.dp)
            .background(CardBackgroundColor, RoundedCornerShape(10))
            .clickable { onGallerySelected(galleryUI) },
        galleryUI
    )
}
