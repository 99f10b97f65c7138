/*
 * Shows the images picked for a chat message in a three-column grid, with a send bar below and a
 * toolbar overlaid that shows request errors, all driven by ChatsViewModel state. The picked
 * images come from the view model's currentImages flow, and deleting one writes a new list back to
 * that flow. Sending adds several images, adds one, or creates a chat when chatId is null. When
 * either request reports success with data true, the screen calls onMessageSent and then assigns
 * false to both results.
 */
package com.soldenor.modules.chat.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import com.soldenor.modules.chat.presentation.view.ui.AddMessageView
import com.soldenor.modules.chat.presentation.viewmodel.ChatsViewModel
import com.soldenor.modules.gallery.base.presentation.view.ui.removableImageItem
import com.soldenor.modules.gallery.data.model.ImageStatus
import theme.AppColors

@Composable
fun ImageMessageScreen(
    chatId: String?,
    userID: String,
    mViewModel: ChatsViewModel,
    onViewClick: (String) -> Unit,
    onImagesSelect: (Boolean) -> Unit,
    onMessageSent: () -> Unit
) {
    // Each of these three flows is collected as Compose state, so any new value recomposes the
    // screen.
    val addMessageState by mViewModel.addMessageRes.uiModel.collectAsState()
    val createChatState by mViewModel.createChatRes.uiModel.collectAsState()
    val selectedImages by mViewModel.currentImages.collectAsState()
    // true when none of the selected images is still uploading
    val noImageLoading = selectedImages.any { it.status == ImageStatus.Loading }.not()

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            // screenWidthDp is the screen width in dp, and itemWidth below is derived from it.
            val screenWidth = LocalConfiguration.current.screenWidthDp
            val contentPadding = 16
            val itemSpacing = 8


            val itemsPerRow = 3
            // For example, on a 360 dp screen totalSpacing is 16 and itemWidth is (360 - 16 - 16)
            // / 3 = 109 dp, since integer division drops the remainder.
            val totalSpacing = (itemsPerRow - 1) * itemSpacing
            // width of one grid cell so that three images fit in a row
            val itemWidth = (screenWidth - contentPadding - totalSpacing) / itemsPerRow


            // weight(1f) gives the grid all the height that AddMessageView does not use.
            LazyVerticalGrid(
                columns = GridCells.Fixed(itemsPerRow),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentPadding = PaddingValues(vertical = 10.dp, horizontal = 5.dp),
                verticalArrangement = Arrangement.spacedBy(itemSpacing.dp),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing.dp)
            ) {
                itemsIndexed(selectedImages) { index, it ->
                    removableImageItem(
                        modifier = Modifier
                            .background(AppColors.imageBackground, RoundedCornerShape(10))
                            .size(itemWidth.dp)
                            .clickable {
                                // Taps are ignored while any selected image is still loading.
                                if (noImageLoading) {
                                    onViewClick(it.image)
                                }
                            },
                        item = it,
                        onDeleteClick = {
                            mViewModel.currentImages.value =
                                mViewModel.currentImages.value.toMutableList().apply {
                                    // The index is the position in the list this grid rendered.
                                    // Copying into a new list and assigning it gives the flow a
                                    // new value, which triggers recomposition.
                                    removeAt(index)
                                }
                        }
                    )
                }
            }

            // Sending is enabled when there is at least one image and at least one of the two
            // requests is not loading. The message text starts as an empty string.
            AddMessageView(
                modifier = Modifier
                    .fillMaxWidth(),
                message = "",
                forceSendEnabled = selectedImages.isNotEmpty() && (addMessageState.loading.not() || createChatState.loading.not()),
                isLoading = addMessageState.loading || createChatState.loading,
                onImagesSelect = {
                    onImagesSelect(chatId != null)
                },
                onMessageChanged = {
                },
                onSendClick = {
                    if (chatId != null) {
                        // With more than one image, the whole list goes to addMessages. Otherwise
                        // addMessage gets the first image's path, or null if the list is empty.
                        if (selectedImages.size > 1) {
                            mViewModel.addMessages(
                                chatId = chatId,
                                text = it,
                                images = selectedImages
                            )
                        } else {
                            mViewModel.addMessage(
                                chatId,
                                text = it,
                                image = selectedImages.firstOrNull()?.image
                            )
                        }
                    } else {
                        // When there is no chatId yet, createChat receives only the first image,
                        // and any other selected images are not passed.
                        mViewModel.createChat(
                            userId = userID,
                            text = it,
                            image = selectedImages.firstOrNull()?.image
                        )
                    }
                }
            )
        }

        // The createChat error takes precedence, and the addMessage error is shown only if
        // createChat has none.
        SoldeNorToolBarCompose(
            modifier = Modifier.fillMaxSize(),
            errorTextId = (createChatState.error ?: addMessageState.error)?.message
        )
    }

    // This check runs in the composable body, so it is re-evaluated on every recomposition until
    // both results are assigned false.
    if ((addMessageState.isSuccess && addMessageState.data == true) ||
        (createChatState.isSuccess && createChatState.data == true)
    ) {
        onMessageSent()
        mViewModel.addMessageRes.assignData(false)
        mViewModel.createChatRes.assignData(false)
    }
}
