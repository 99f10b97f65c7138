/*
 * Draws the cart inside a box of the given background and picks one of four states, checked in a
 * fixed order. The loading and error states apply only while the list is empty, so a reload or a
 * failed refresh over lines already loaded keeps those lines on screen.
 */
package com.soldenor.core.presentation.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cart.uimodel.CartItemUIModel
import com.soldenor.core.data.model.CustomException
import components.ResourceImage
import org.jetbrains.compose.resources.DrawableResource
import theme.AppColors
import theme.LocalizedStrings
import utils.userMessage

/**
 * The cart's lines: a spinner while the first load runs, the error with a retry when it failed,
 * [emptyMessage] under [emptyImage] for an empty cart, otherwise each line's [itemContent] with a
 * remove button that hands the line to [onRemoveItem].
 */
@Composable
fun cartContent(
    modifier: Modifier,
    items: List<CartItemUIModel>,
    loading: Boolean,
    error: CustomException?,
    backgroundColor: Color,
    emptyMessage: String,
    emptyImage: DrawableResource,
    onRetry: () -> Unit,
    itemContent: @Composable (CartItemUIModel) -> Unit,
    onRemoveItem: (CartItemUIModel) -> Unit,
) {
    Box(modifier.background(backgroundColor), contentAlignment = Alignment.Center) {
        when {
            // The checks run top to bottom, so with no lines a running load shows the spinner even
            // while an older error is still set.
            items.isEmpty() && loading -> CircularProgressIndicator(color = AppColors.loaderColor)
            items.isEmpty() && error != null -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(error.userMessage(null), color = AppColors.textColor)
                TextButton(onClick = onRetry) { Text(LocalizedStrings.strings.retry) }
            }
            // Reached only when nothing loads and there is no error, which is the real empty cart.
            items.isEmpty() -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                ResourceImage(resource = emptyImage)
                Text(emptyMessage, color = AppColors.textColor)
            }
            else -> LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // The key is cartItemID, falling back to itemId when that id is empty; a line with
                // cartItemID "" and itemId "42" is keyed "42". LazyColumn throws on a key used
                // twice, so these keys must be unique across the list.
                items(items, key = { it.cartItemID.ifEmpty { it.itemId } }) { item ->
                    Row(
                        Modifier.background(AppColors.cardBackground).padding(10.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Weight 1f gives the caller's content the width the delete button leaves.
                        Box(Modifier.weight(1f)) { itemContent(item) }
                        // Removal is left to the caller; the row stays until items changes.
                        IconButton(onClick = { onRemoveItem(item) }) {
                            Icon(Icons.Filled.Delete, contentDescription = LocalizedStrings.strings.delete, tint = AppColors.ErrorColor)
                        }
                    }
                }
            }
        }
    }
}
