/*
 * Lays out the album editor's picked media as an add button, a three-column grid and a save
 * button. The list comes from a StateFlow, so the grid redraws whenever items are added or
 * removed. The caller owns both the list and the loading flag, and every action goes back through
 * callbacks, with the item's index where one applies.
 */
package com.soldenor.modules.gallery.base.presentation.view.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.gallery.serializers.MediaUploadModel
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading
import kotlinx.coroutines.flow.StateFlow
import theme.LocalizedStrings

/**
 * The album editor's media: an add button (the device picker), the picked [images] in a grid (a
 * tap views one, its close button removes it unless [selectionEnabled] keeps them as a selection),
 * and save, which shows [isLoading] while the album or its items are being sent.
 */
@Composable
fun selectImagesScreen(
    images: StateFlow<List<MediaUploadModel>>,
    selectionEnabled: Boolean,
    isLoading: Boolean,
    onAddClick: () -> Unit,
    onImageClick: (Int) -> Unit,
    onRemove: (Int) -> Unit,
    onSave: () -> Unit,
) {
    // This screen only reads the list; adding and removing happen in the caller through the
    // callbacks.
    val items by images.collectAsState()
    Column(Modifier.fillMaxSize()) {
        // Adding is disabled while isLoading is true.
        ActionButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 5.dp),
            text = LocalizedStrings.strings.addImages,
            enabled = !isLoading,
            onClick = onAddClick,
        )
        // weight(1f) gives the grid the height left between the two buttons, and the grid scrolls
        // within it.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(4.dp),
        ) {
            // Callbacks get the item's position in the current list; after a removal the later
            // items shift down one place, so an index is only valid against the list it came from.
            itemsIndexed(items) { index, item ->
                Box(Modifier.padding(2.dp).aspectRatio(1f).clickable { onImageClick(index) }) {
                    // aspectRatio makes each cell square, and the media is cropped to fill it.
                    InstaImage(Modifier.fillMaxSize(), item.url, ContentScale.Crop)
                    // The remove button is hidden both in selection mode and during a save, but a
                    // tap still opens the item in both cases.
                    if (!selectionEnabled && !isLoading) {
                        IconButton(onClick = { onRemove(index) }, modifier = Modifier.align(Alignment.TopEnd)) {
                            Icon(Icons.Filled.Close, contentDescription = null)
                        }
                    }
                }
            }
        }
        // Save shows its spinner and is disabled under the same isLoading flag, so a second tap
        // cannot start another save while one runs.
        ActionButtonWithLoading(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp, vertical = 8.dp),
            text = LocalizedStrings.strings.save,
            loading = isLoading,
            enabled = !isLoading,
            onClick = onSave,
        )
    }
}
