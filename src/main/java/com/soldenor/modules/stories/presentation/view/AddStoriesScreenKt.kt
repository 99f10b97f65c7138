/*
 * Shows a screen for picking story media and uploading it, driven by state flows in
 * NewStoriesViewModel. When an existing story is passed, its entries are loaded once into the view
 * model's images list as Api-status items. Media picked through AppInfoViewModel under the STORIES
 * source then replaces that list via ListenToMedia. The upload result held in imagesUploadedRes
 * drives the progress label, the retryable error bar and a success alert. Both the back button and
 * dismissing that alert reset the shared media selection before calling
 * onImagesUploadedSuccessfully.
 */
package com.soldenor.modules.stories.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.showAlert
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarLoading
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.gallery.base.presentation.view.ui.selectImagesScreen
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.gallery.data.model.ImageUploadModel
import com.soldenor.modules.home.base.presentation.view.ListenToMedia
import com.soldenor.modules.stories.presentation.NewStoriesViewModel
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel
import mapper.toImageUploadModel
import mapper.toVideoUploadModel
import theme.AppColors

@Composable
fun AddStoriesScreen(
    story: StoryUIModel?,
    mAppInfoViewModel: AppInfoViewModel,
    onViewClick: (image: String) -> Unit,
    onImagesUploadedSuccessfully: () -> Unit,
) {
    // viewModel() scopes the instance to the current ViewModelStoreOwner, so the list and upload
    // state survive recompositions of this screen.
    val viewModel: NewStoriesViewModel = viewModel()
    // Each collected state recomposes the screen when its flow emits. The images value is read
    // here only to build chosenFiles, while selectImagesScreen gets the flow itself.
    val imagesUploadedState by viewModel.imagesUploadedRes.uiModel.collectAsState()
    val loadingState by viewModel.loadingState.uiModel.collectAsState()
    val images by viewModel.images.collectAsState()

    // Prefill the list with the images of the story being edited
    LaunchedEffect(true) {
        // A null story means new stories are being added, so the list is left as the view model
        // holds it. Keyed on true, the effect runs once on entering composition, not on every
        // recomposition.
        if (story != null) {
            // Assigning value replaces the whole list rather than appending to it.
            viewModel.images.value = story.stories.map {
                ImageUploadModel(
                    image = it.storyPath, status = ImageStatus.Api, storyId = it.id
                )
            }
        }
    }

    // Only Api-status items, which came from the edited story, are reported as already chosen.
    // Each selection rebuilds the list from what onVideoSelect delivers.
    ListenToMedia(mAppInfoViewModel = mAppInfoViewModel,
        source = MediaSourceType.STORIES,
        chosenFiles = images.filter { it.status == ImageStatus.Api }.map { it.toVideoUploadModel() },
        onVideoSelect = {
            viewModel.images.value = it.map { model -> model.toImageUploadModel() }
        })

    Column(modifier = Modifier.fillMaxWidth()) {
        // Back resets the shared media selection first, so these picks are not carried over. It
        // then leaves through the same callback as a successful upload.
        SoldeNorToolBarCompose(
            title = LocalStringResources.current.addStoriesTitle,
            backClicked = {
                mAppInfoViewModel.resetMediaSelection()
                onImagesUploadedSuccessfully()
            },
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.screenBackground)
                .padding(top = 10.dp),
        ) {
            // onViewClick receives a position, which is looked up in the list's value at click
            // time.
            selectImagesScreen(
                imageUiModels = viewModel.images,
                multiSelectionAllowed = false,
                loading = imagesUploadedState.loading,
                browseImagesEnabled = true,
                loadingIndicatorLabel = LocalStringResources.current.loadingLabel,
                getMediaClicked = {
                    mAppInfoViewModel.selectImages(MediaSourceType.STORIES)
                },
                saveClicked = {
                    viewModel.uploadImages()
                },
                getImageFromCameraClicked = {

                },
                onViewClick = {
                    onViewClick(viewModel.images.value[it].image)
                },
                onRemoveClick = {
                    viewModel.deleteImage(it)
                })
            // General loading and failure come from loadingState, while the upload error is the
            // one offered with retry. Losing focus hides only the upload error.
            SoldeNorToolBarLoading(
                modifier = Modifier.fillMaxWidth(),
                onLoad = loadingState.loading,
                onFailure = loadingState.error,
                onFailureWithRetry = imagesUploadedState.error,
                onLoseFocus = {
                    viewModel.imagesUploadedRes.hideError()
                }
            )
            // Both checks are needed, because a state with isSuccess true but data false is what
            // remains after the alert is dismissed.
            if (imagesUploadedState.isSuccess && imagesUploadedState.data) {
                // Dismissing sets data back to false before navigating, so a recomposition does
                // not reopen the alert.
                showAlert(
                    LocalStringResources.current.storiesAddedMessage,
                    onDismiss = {
                        viewModel.imagesUploadedRes.showData(false)
                        mAppInfoViewModel.resetMediaSelection()
                        onImagesUploadedSuccessfully()
                    }
                )
            }
        }
    }
}
