/*
 * Builds the screen for creating a new album or adding pictures to an existing one, along with the
 * tappable album-type field it uses. On first composition it seeds the gallery state with the
 * passed model's id and title, or with empty ones when there is no model. Images picked through
 * ListenToMedia are appended to the view model's shared media list, which the image grid reads and
 * edits. Save builds a GalleryParam only while the album has no id and hands it to
 * addOrUpdateGallery. A success dialog appears once every listed item reports Uploaded or Api;
 * confirming it clears the shared state and calls onFinish.
 */
package com.soldenor.modules.gallery.presentation.view.fragment

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.soldenor.core.extensions.addBackgroundWithStroke
import com.soldenor.core.presentation.LocalStringResources
import components.MessageDialog
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.view.dialog.ShowClassesDialog
import com.soldenor.modules.base.presentation.view.dialog.ShowEventsDialog
import com.soldenor.modules.base.presentation.view.dialog.ShowGalleryTypeDialog
import com.soldenor.modules.base.presentation.view.dialog.GetGalleryTypeName
import com.soldenor.modules.base.presentation.view.ui.AppTextField
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.ErrorMessageIfAny
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.gallery.base.presentation.view.ui.selectImagesScreen
import com.soldenor.modules.gallery.data.model.GalleryResponse
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.gallery.presentation.param.AlbumType
import com.soldenor.modules.gallery.presentation.param.GalleryParam
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel
import com.soldenor.modules.home.base.presentation.view.ListenToMedia
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import app.gallery.serializers.MediaUploadModel
import logging.AppLogger
import com.soldenor.R

@Composable
fun AddEditAlbumScreen(
    model: GalleryUIModel?,
    mGalleryViewModel: TeacherGalleryViewModel,
    mAppInfoViewModel: AppInfoViewModel,
    mClassesViewModel: ClassesViewModel,
    mEventsViewModel: EventsViewModel,
    onFinish: () -> Unit,
    onViewClick: (String) -> Unit,
) {
    // Each collected flow recomposes the screen when the view model changes it; uploadImages is
    // the same list the grid and the success check read.
    val uploadImages by mGalleryViewModel.mediaItems.collectAsState()
    val albumType by mGalleryViewModel.albumType.collectAsState()
    val galleryState by mGalleryViewModel.errorState.uiModel.collectAsState()
    val albumId by mGalleryViewModel.albumId.collectAsState()
    val galleryResponseState by mGalleryViewModel.galleryState.uiModel.collectAsState()
    // Used only for the dialogs' minimum height, half the screen in dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp
    val localFocusManager = LocalFocusManager.current
    // Starts as the model's title, or empty for a new album; remember keeps typed text across
    // recompositions, and the field is shown only when model is null.
    var title by remember { mutableStateOf(model?.title ?: "") }
    // True while either state reports loading; the header click handlers check it so no picker
    // opens during a request.
    val isLoading by remember {
        derivedStateOf { galleryResponseState.loading || galleryState.loading }
    }

    var showTypeDialog by remember { mutableStateOf(false) }
    var showClassesDialog by remember { mutableStateOf(false) }
    var showEventsDialog by remember { mutableStateOf(false) }
    // A constant key runs this once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        AppLogger.log("AppNewDebug: album $model")
        if (model != null) {
            mGalleryViewModel.galleryState.assignData(
                GalleryResponse(
                    id = model.id,
                    title = model.title
                )
            )
        } else {
            // An empty id is what onSave's isNullOrEmpty check treats as a new album, so a
            // GalleryParam is built.
            mGalleryViewModel.galleryState.assignData(GalleryResponse(id = "", title = ""))
        }
    }
    // The picked images join the list after those already there, waiting to be uploaded; the
    // picked image's uri (its url) is what the upload reads (MediaUploadModel.data).
    ListenToMedia(
        mAppInfoViewModel,
        MediaSourceType.GALLERY,
        onImages = { picked ->
            mGalleryViewModel.mediaItems.value = uploadImages + picked.map { MediaUploadModel(url = it.image, status = ImageStatus.Gallery, data = Uri.parse(it.image)) }
            mAppInfoViewModel.clearMediaSelection()
        })

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .padding(horizontal = 5.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // Title, type and class or event pickers exist only when creating; an existing album
            // shows just the image grid below.
            if (model == null) {
                AppTextField(
                    modifier = Modifier
                        .padding(horizontal = 5.dp)
                        .weight(1f),
                    label = LocalStringResources.current.albumTitleLabel,
                    value = title,
                    onValueChange = {
                        title = it
                    },
                )
                GalleryTypeItem(
                    modifier = Modifier,
                    currentType = albumType,
                    onClick = {
                        if (isLoading) {
                            // Returning early ignores the tap, so the type cannot change while a
                            // request runs.
                            return@GalleryTypeItem
                        }
                        localFocusManager.clearFocus()
                        showTypeDialog = true
                    },
                )

                // The class picker appears only for CLASS and the event picker only for EVENT;
                // other types show neither.
                if (albumType == AlbumType.CLASS) {
                    ClassesItem(
                        modifier = Modifier.padding(horizontal = 5.dp),
                        mClassesViewModel = mClassesViewModel,
                        onClick = {
                            if (isLoading) {
                                return@ClassesItem
                            }
                            localFocusManager.clearFocus()
                            showClassesDialog = true
                        },
                    )
                }

                if (albumType == AlbumType.EVENT) {
                    EventItem(
                        modifier = Modifier.padding(horizontal = 5.dp),
                        mEventsViewModel = mEventsViewModel,
                        onClick = {
                            if (isLoading) {
                                return@EventItem
                            }
                            localFocusManager.clearFocus()
                            showEventsDialog = true
                        },
                    )
                }
            }
        }

        Box(modifier = Modifier.fillMaxSize()) {
            val error = galleryState.error

            // Receives the flow itself rather than the collected list, and its loading flag looks
            // only at galleryResponseState, not errorState.
            selectImagesScreen(
                images = mGalleryViewModel.mediaItems,
                false,
                isLoading = galleryResponseState.loading,
                onAddClick = {
                    mAppInfoViewModel.selectImages(MediaSourceType.GALLERY, false)
                },
                onImageClick = {
                    onViewClick(mGalleryViewModel.mediaItems.value[it].url)
                },
                onRemove = {
                    val newList = mGalleryViewModel.mediaItems.value.toMutableList()
                    newList.removeAt(it)
                    mGalleryViewModel.mediaItems.value = newList
                },
                onSave = {
                    // A new album (no id yet) needs its title, type and the selected class or event
                    val galleryModel = if (galleryResponseState.data?.id.isNullOrEmpty()) {
                        // For CLASS the selected class id is sent and for any other type the
                        // selected event id; an empty id becomes null, so a class with id "" sends
                        // selectedID = null. The album id passed on is albumId when set, else the
                        // response's id, else ""; for example albumId "" with response id "a1"
                        // gives "a1".
                        GalleryParam(
                            title = title,
                            type = albumType.type,
                            selectedID = if (albumType == AlbumType.CLASS) {
                                mClassesViewModel.selectedClassFlow.value.id.ifEmpty { null }
                            } else {
                                mEventsViewModel.selectedEvents.value.id.ifEmpty { null }
                            }
                        )
                    } else {
                        // An album that already has an id gets no GalleryParam, so title and type
                        // are sent only once.
                        null
                    }
                    AppLogger.log("AppNewDebug: album  ${galleryResponseState.data?.id} $galleryModel")
                    mGalleryViewModel.addOrUpdateGallery(albumId.ifEmpty { galleryResponseState.data?.id ?: "" }, galleryModel)
                })
            // The error state's message wins over the gallery response's; dismissing hides both so
            // neither reappears.
            ErrorMessageIfAny(
                modifier = Modifier.fillMaxSize(),
                error = error ?: galleryResponseState.error,
                onDismiss = {
                    mGalleryViewModel.galleryState.hideError()
                    mGalleryViewModel.errorState.hideError()
                },
            )

            // Saved once the album exists and every picked item is up. The album id is cleared
            // before leaving, so the success alert does not show again if the screen is composed
            // once more.
            if ((albumId.isNotEmpty() || model != null) && uploadImages.isNotEmpty() &&
                uploadImages.all { it.status == ImageStatus.Uploaded || it.status == ImageStatus.Api }
            ) {
                // Needs a non-empty list, so an album with no images never shows it; with two
                // items, one Uploaded and one Gallery, it stays hidden until the second finishes.
                MessageDialog(
                    message = LocalStringResources.current.successMessage,
                    onConfirm = {
                        mGalleryViewModel.mediaItems.value = listOf()
                        mAppInfoViewModel.clearMediaSelection()
                        mGalleryViewModel.albumId.value = ""
                        onFinish()
                    }
                )
            }
        }
    }
    // 50 * screenHeight / 100 is integer maths done multiplying first, so a 731 dp screen gives
    // 36550 / 100 = 365 dp.
    if (showTypeDialog) {
        ShowGalleryTypeDialog(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = (50 * screenHeight / 100).dp),
            type = albumType,
            onSelect = {
                mGalleryViewModel.updateUlbumType(it)
                showTypeDialog = false
            },
            onDismiss = {
                showTypeDialog = false
            }
        )
    }
    // This callback only closes the dialog; the id used at save time is read from
    // mClassesViewModel.selectedClassFlow.
    if (showClassesDialog) {
        ShowClassesDialog(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = (50 * screenHeight / 100).dp),
            viewModel = mClassesViewModel,
            onSelect = {
                showClassesDialog = false
            },
            onDismiss = { showClassesDialog = false },
        )

    }
    // As with classes, save reads the chosen id from mEventsViewModel.selectedEvents, not from
    // this callback.
    if (showEventsDialog) {
        ShowEventsDialog(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = (50 * screenHeight / 100).dp),
            viewModel = mEventsViewModel,
            onSelect = { showEventsDialog = false },
            onDismiss = { showEventsDialog = false }
        )
    }
}


/**
 * Shows a label above the current type's name with a down arrow; it opens nothing itself and
 * leaves the tap to the caller's onClick.
 */
@Composable
fun GalleryTypeItem(
    modifier: Modifier,
    currentType: AlbumType,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
    ) {
        TitleMediumText(
            text = LocalStringResources.current.albumTypeLabel
        )

        // clickable comes before the background and padding, so the whole padded box, at least 50
        // dp high, takes taps.
        Row(
            modifier = Modifier
                .clickable(
                    onClick = onClick,
                )
                .heightIn(min = 50.dp)
                .addBackgroundWithStroke()
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            MessageText(
                text = GetGalleryTypeName(currentType)
            )

            // A null contentDescription marks the arrow as decorative for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.ic_down_arrow),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 6.dp)
            )
        }
    }
}
