/*
 * Lays out the album screen as a column. Only when no existing album model is given does it show
 * an album header and a name field, and it always shows the image picker grid, a state overlay and
 * a success dialog. Every callback is a small action object built with a variant number and
 * wrapped in remember, so it is rebuilt only when its keys change. Image edits go into
 * galleryViewModel.mediaItems, saving runs through GallerySaveAction, and saveState and uiState
 * drive the error overlay and the confirmation dialog.
 */
package app.gallery.ui

import X.L_2
import X.n0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.contentTopPadding
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.view.ui.AppTextField
import com.soldenor.modules.base.presentation.view.ui.StateView
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.gallery.base.presentation.view.ui.SelectableImagesScreen
import com.soldenor.modules.gallery.presentation.param.AlbumType
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.gallery.presentation.view.fragment.AddEditAlbumHeader
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel
import dialogactions.DialogAction
import dialogs.MessageDialog
import fieldactions.StateUpdateAction
import headeractions.HeaderAction
import modifiers.cardSurface
import screenactions.ScreenAction
import strings.appStrings
import theme.BackgroundColor
import theme.ShadowColor

@Composable
fun GalleryContent(
    uiModel: GalleryUIModel?,
    viewModel: ClassesViewModel,
    galleryViewModel: TeacherGalleryViewModel,
    albumType: L_2<AlbumType>,
    isHidden: n0_2<Boolean>,
    title: L_2<String>,
    uiState: L_2<BaseUIModel<*>>,
    appInfoViewModel: AppInfoViewModel,
    navigationAction: (Any?) -> Unit,
    toolbarTitle: L_2<String?>,
    saveState: L_2<BaseUIModel<*>>,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = contentTopPadding),
        ) {
            // Header and title field are only shown while creating a new album
            if (uiModel == null) {
                // The header gets the current album type and whether editing is allowed (the
                // inverse of isHidden), and GalleryAction variant 0 passes a newly chosen album
                // type to updateAlbumType.
                AddEditAlbumHeader(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp)
                        .padding(horizontal = 5.dp)
                        .cardSurface(shadowColor = ShadowColor, backgroundColor = BackgroundColor)
                        .padding(10.dp),
                    albumType.value,
                    !isHidden.value,
                    viewModel,
                    remember(galleryViewModel) { GalleryAction(galleryViewModel, 0) },
                    remember { HeaderAction(13) },
                )
                // The name field is disabled while isHidden is true, and its edits are handed to a
                // StateUpdateAction built around title.
                AppTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 2.dp)
                        .padding(horizontal = 10.dp),
                    enabled = !isHidden.value,
                    label = appStrings.albumNameLabel,
                    value = title.value,
                    onValueChange = remember { StateUpdateAction(11, title) },
                )
            }
            Box(modifier = Modifier.fillMaxSize()) {
                // Picked and camera images replace the whole list (GalleryAction variants 1 and
                // 2), while removal with variant 3 falls into the else branch and deletes by
                // index; retry restarts an upload only for a failed item.
                SelectableImagesScreen(
                    images = galleryViewModel.mediaItems,
                    selectionEnabled = false,
                    isLoading = uiState.value.loading,
                    showPicker = true,
                    sourceType = MediaSourceType.GALLERY,
                    onImagesPicked = remember(galleryViewModel) { GalleryAction(galleryViewModel, 1) },
                    onCameraResult = remember(galleryViewModel) { GalleryAction(galleryViewModel, 2) },
                    onSave = remember(uiModel, uiState, albumType, viewModel, galleryViewModel) {
                        // uiModel is null for a new album, which is the same case that shows the
                        // header and name field above.
                        GallerySaveAction(uiModel, viewModel, galleryViewModel, toolbarTitle, uiState, albumType, title)
                    },
                    onBack = remember { ScreenAction(22) },
                    onRetry = remember(galleryViewModel, uiState) { FailedImageRetry(galleryViewModel, uiState, 0) },
                    onRemove = remember(galleryViewModel) { GalleryAction(galleryViewModel, 3) },
                    onClear = remember(galleryViewModel) { GalleryCallback(galleryViewModel, 2) },
                )
                // A save error takes priority over a load error: if both states hold one, the save
                // error is shown, and if both are null the overlay gets no error.
                val error = saveState.value.error ?: uiState.value.error
                StateView(
                    modifier = Modifier.fillMaxSize(),
                    message = null,
                    error = error,
                    onRetry = remember(galleryViewModel) { GalleryCallback(galleryViewModel, 1) },
                )
                // The dialog stays composed for as long as saveState reports success; its confirm
                // action is DialogAction variant 7, which receives the navigation callback.
                if (saveState.value.isSuccess) {
                    MessageDialog(
                        message = appStrings.albumSavedMessage,
                        onConfirm = remember(galleryViewModel, appInfoViewModel, navigationAction) {
                            DialogAction(galleryViewModel, appInfoViewModel, navigationAction, 7)
                        },
                    )
                }
            }
        }
    }
}
