/*
 * Shows the stories editor: it fills the view model's image list from the model's stories, then
 * lets SelectableImagesScreen add gallery picks, delete entries and start uploads. Two state
 * holders drive the screen. The view model's stateHolder tracks the upload's loading, error and
 * success data, while loadingState tracks deletions. Both the toolbar action and the success
 * dialog refresh stories through the app info view model and then call the leave callback.
 */
package com.soldenor.modules.stories.presentation.view

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.view.ui.ScreenStateHandler
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolbarCompose
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.gallery.base.presentation.view.ui.SelectableImagesScreen
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.stories.presentation.NewStoriesViewModel
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel
import com.soldenor.toolbarTopPadding
import dialogs.SuccessDialog
import app.gallery.serializers.MediaUploadModel
import org.koin.compose.koinInject
import resources.Strings
import theme.ScreenBackground

/**
 * Composable function for displaying the story addition/editing screen.
 *
 * It shows a toolbar and utilizes [SelectableImagesScreen] to display the list of story images,
 * together with the loading and error states and a dialog once the images are uploaded.
 *
 * @param model The UI model representing the current set of stories being edited.
 * @param mAppInfoViewModel The app info view model.
 * @param onViewClick Callback for viewing an item.
 * @param onImagesUploadedSuccessfully Callback invoked when leaving after the upload.
 */
@Composable
fun AddStoriesScreen(
    model: StoryUIModel,
    mAppInfoViewModel: AppInfoViewModel,
    onViewClick: (Uri) -> Unit,
    onImagesUploadedSuccessfully: () -> Unit
) {
    val viewModel = koinInject<NewStoriesViewModel>()
    val uiModel by viewModel.stateHolder.uiModel.collectAsState()
    // Deletion state is collected apart from upload state, so a failed delete shows its own
    // loading and error without touching the upload's success flag.
    val deleteUiModel by viewModel.loadingState.uiModel.collectAsState()
    // The constant key runs this once each time the screen enters composition, so recomposition
    // does not overwrite gallery images added later.
    LaunchedEffect(true) {
        // Each story id goes into url because deleteFromStory passes the url of an Api entry to
        // the repository.
        viewModel.images.value = model.stories.map { story ->
            MediaUploadModel(url = story.id, status = ImageStatus.Api)
        }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        SoldeNorToolbarCompose(
            Modifier.fillMaxWidth().padding(top = toolbarTopPadding),
            Strings.storiesScreenTitle
        ) {
            // Same refresh-then-leave as the dialog's confirm, but the image list is not cleared
            // here.
            mAppInfoViewModel.refreshStories()
            onImagesUploadedSuccessfully()
        }
        Box(
            modifier = Modifier.fillMaxSize().background(ScreenBackground).padding(top = 10.dp)
        ) {
            // Submit and retry both call uploadImagesWithStatus, which only sends entries marked
            // Gallery or Failed. Already uploaded Api entries are skipped.
            SelectableImagesScreen(
                images = viewModel.images,
                isSingleSelection = false,
                loading = uiModel.loading,
                isEditable = true,
                title = Strings.storiesImagesTitle,
                type = MediaSourceType.STORIES,
                onImagesSelected = { selected ->
                    viewModel.images.value = viewModel.images.value + selected
                },
                onDeleteImage = { index -> viewModel.deleteFromStory(index) },
                onSubmit = { viewModel.uploadImagesWithStatus() },
                onDismiss = {},
                onStatusChanged = { index, status -> viewModel.updateImageStatus(index, status) },
                onRetryUpload = { viewModel.uploadImagesWithStatus() }
            )
            // Deletion drives the overlay's loading and main error. The upload error is passed as
            // the secondary error, and retry runs the upload again.
            ScreenStateHandler(
                modifier = Modifier.fillMaxSize(),
                loading = deleteUiModel.loading,
                error = deleteUiModel.error,
                secondaryError = uiModel.error,
                onRetry = { viewModel.uploadImagesWithStatus() }
            )
            // data becomes true only through showData(true), which the view model calls when every
            // pending image was uploaded. If any image fails, loading just ends and no dialog
            // appears.
            if (uiModel.isSuccess && uiModel.data) {
                SuccessDialog(
                    message = Strings.uploadSuccessMessage,
                    onConfirm = {
                        viewModel.images.value = emptyList()
                        mAppInfoViewModel.refreshStories()
                        onImagesUploadedSuccessfully()
                    }
                )
            }
        }
    }
}
