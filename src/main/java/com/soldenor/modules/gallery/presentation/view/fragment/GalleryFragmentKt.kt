/*
 * Compose UI for gallery albums: a header for choosing the album type and class, a screen for
 * creating or editing an album, and a screen that lists an album's images. Each composable reads
 * view model StateFlows through collectAsState and keeps dialog visibility in remembered local
 * state. User actions go back to the view models or to caller lambdas. The add/edit screen merges
 * the image, album and video uploader states into derived flags that decide whether an upload
 * counts as in progress.
 */
package com.soldenor.modules.gallery.presentation.view.fragment

import android.content.res.Resources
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.core.extensions.StringTopAppBar
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.view.dialog.AlbumTypeDialog
import com.soldenor.modules.base.presentation.view.dialog.ClassesDialog
import com.soldenor.modules.base.presentation.view.dialog.EventsDialog
import com.soldenor.modules.base.presentation.view.ui.SmallHorizonDropDown
import com.soldenor.modules.base.presentation.view.ui.StubView
import com.soldenor.modules.base.presentation.view.ui.TitleSmall
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.gallery.presentation.param.AlbumType
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel
import app.gallery.ui.GalleryScreen
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import components.EditableTextFieldDialog
import components.SmallRadioButtonWithLabel
import org.koin.androidx.compose.koinViewModel
import resources.appResources
import theme.localizedStrings

/**
 * Loads classes on first composition only when the current class title is empty, and passes each
 * new classes state to onClick. The type radio buttons are enabled only while isClassEmpty is
 * true, and the class dropdown appears only for AlbumType.CLASS.
 */
@Composable
fun AddEditAlbumHeader(
    modifier: Modifier,
    type: AlbumType,
    isClassEmpty: Boolean,
    classesViewModel: ClassesViewModel,
    onTypeSelected: (AlbumType) -> Unit,
    onClick: (ClassUI) -> Unit,
) {
    val classesState by classesViewModel.classesUiState.collectAsState()
    // A null key makes this effect run once while the header stays in composition, so the title
    // check sees only the state at that moment.
    LaunchedEffect(key1 = null) {
        if (classesState.title.isEmpty()) {
            classesViewModel.getClasses()
        }
    }
    // Keyed on the state value, this fires once with the initial state and again whenever
    // classesUiState emits an unequal value.
    LaunchedEffect(key1 = classesState) {
        onClick(classesState)
    }
    Column(modifier = modifier) {
        TitleSmall(titleRes = localizedStrings.albumTypeTitle)

        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
        ) {
            SmallRadioButtonWithLabel(
                modifier = Modifier.weight(1f),
                label = localizedStrings.nurseryLabel,
                selected = type == AlbumType.NURSERY,
                enabled = isClassEmpty,
                onTypeSelected = { onTypeSelected(AlbumType.NURSERY) }
            )
            SmallRadioButtonWithLabel(
                modifier = Modifier.weight(1f),
                label = localizedStrings.classLabel,
                selected = type == AlbumType.CLASS,
                enabled = isClassEmpty,
                onTypeSelected = { onTypeSelected(AlbumType.CLASS) }
            )
        }

        // The dropdown gets the same classesViewModel whose classesUiState the effect above
        // forwards to onClick.
        if (type == AlbumType.CLASS) {
            SmallHorizonDropDown(
                modifier = Modifier.fillMaxWidth(),
                classesViewModel = classesViewModel
            )
        }
    }
}

@Composable
fun AddEditAlbumScreen(
    model: GalleryUIModel?,
    mGalleryViewModel: TeacherGalleryViewModel,
    mAppInfoViewModel: AppInfoViewModel,
    mClassesViewModel: ClassesViewModel,
    mEventsViewModel: EventsViewModel,
    onFinish: (Boolean) -> Unit,
    onViewClick: (List<String>) -> Unit
) {
    val albumType by mGalleryViewModel.selectedAlbumTypeState.collectAsState()
    val imagesUploadState by mGalleryViewModel.imagesUploader.uiModel.collectAsState()
    val albumUploadState by mGalleryViewModel.albumUploader.uiModel.collectAsState()
    val galleryTitle by mGalleryViewModel.titleState.collectAsState()
    val images by mGalleryViewModel.imagesState.collectAsState()
    // Seeded from the model title, or "" when the model or its title is null. Because it is
    // remembered, a later change to model does not reset it.
    val name = remember { mutableStateOf(model?.title.orEmpty()) }
    val showClassesDialog = remember { mutableStateOf(false) }
    val showEventsDialog = remember { mutableStateOf(false) }
    val showAlbumTypeDialog = remember { mutableStateOf(false) }
    // Read from system resources rather than the composition, and used below to size the dialogs.
    val screenHeight = Resources.getSystem().configuration.screenHeightDp
    val videoUploadViewModel: VideoUploadViewModel = koinViewModel()
    val videoUploadState by videoUploadViewModel.videoUploader.uiModel.collectAsState()

    // The four flags chain together. If the album is loading, the video has succeeded and the
    // album has not yet succeeded, then isAlbumUploaded is false and isUploading is true. Once
    // both the video and the album succeed, isUploading becomes false even if images are still
    // loading.
    val isVideoUploading by remember {
        derivedStateOf { videoUploadState.isLoading }
    }
    val isVideoUploaded by remember {
        derivedStateOf { !isVideoUploading && videoUploadState.isSuccess }
    }
    val isAlbumUploaded by remember {
        derivedStateOf { isVideoUploaded && albumUploadState.isSuccess }
    }
    val isUploading by remember {
        derivedStateOf {
            (albumUploadState.isLoading || imagesUploadState.isLoading) && !isAlbumUploaded
        }
    }
    val stubShown by mAppInfoViewModel.stubShown.collectAsState()

    val openOnlyVideoGallery = remember { mutableStateOf(false) }
    val description by mGalleryViewModel.descriptionState.collectAsState()

    // A constant key runs this once per entry: it toggles the keyboard and gives the model to the
    // view model before any user action.
    LaunchedEffect(key1 = true) {
        mAppInfoViewModel.keyboardShowHide()
        mGalleryViewModel.setSelectedMedia(selectedMedia = model)
    }

    GalleryScreen(
        Modifier.fillMaxSize(),
        MediaSourceType.GALLERY,
        false,
        galleryTitle,
        images,
        description,
        false,
        false,
        {},
        {
            // Album form content, passed as one of GalleryScreen's slot lambdas, receiving the
            // derived upload flag and the shared name state.
            AddEditAlbumContent(
                selectedMedia = model,
                classesViewModel = mClassesViewModel,
                viewModel = mGalleryViewModel,
                albumType = albumType,
                isUploading = isUploading,
                name = name,
                uploadState = albumUploadState,
                appInfoViewModel = mAppInfoViewModel,
                onFinishProcess = onFinish,
                openOnlyVideoGallery = openOnlyVideoGallery,
                imagesUploadState = imagesUploadState,
            )
        },
        {
            mGalleryViewModel.onAddImagesClick()
        },
        { isSaved ->
            mAppInfoViewModel.keyboardShowHide()
            // The trimmed name is pushed to the view model before onFinish, so the title is set
            // when the caller reacts to the saved flag.
            mGalleryViewModel.onTitleChanged(name.value.trim())
            onFinish(isSaved)
        },
    )

    // Falls back to a default label when no class or event title is available
    val eventTitle = if (albumType == AlbumType.CLASS) {
        // Reads .value directly instead of collecting, and maps an empty title to null so the
        // elvis falls back to untitledLabel. For example, CLASS with a class title of "" gives
        // untitledLabel.
        mClassesViewModel.classesUiState.value.title.ifEmpty { null }
    } else {
        mEventsViewModel.eventUIModelState.value.title.ifEmpty { null }
    } ?: localizedStrings.untitledLabel

    // The label is joined to the bracketed title with no space, e.g. label "(Untitled)".
    val title = "${localizedStrings.confirmAlbumTitle}($eventTitle)"

    // Shown while openOnlyVideoGallery is true. Confirming closes it, then sets the class id
    // (class albums only), then the trimmed title, then starts the video upload with the current
    // album upload state.
    EditableTextFieldDialog(
        openDialog = openOnlyVideoGallery.value,
        title = title,
        placeholderText = localizedStrings.albumNamePlaceholder,
        errorText = localizedStrings.albumNameError,
        onConfirmClick = {
            openOnlyVideoGallery.value = false
            if (albumType == AlbumType.CLASS) {
                mGalleryViewModel.setClassId(mClassesViewModel.classesUiState.value.classId)
            }
            mGalleryViewModel.onTitleChanged(name.value.trim())
            mGalleryViewModel.uploadVideos(albumUploadState)
        },
        onDismissClick = {
            openOnlyVideoGallery.value = !openOnlyVideoGallery.value
        }
    )

    // Full-size overlay whose visibility follows the app-wide stubShown flow.
    StubView(
        Modifier.fillMaxSize(),
        isShown = stubShown,
        content = appResources.stubContent
    )

    // Integer arithmetic gives half the screen height, e.g. 731 dp becomes 365 dp, used as the
    // dialogs' minimum height.
    val dialogHeight = (screenHeight * 50 / 100).dp

    // Picking a type stores it in the view model, which feeds selectedAlbumTypeState back into
    // this screen, and closes the dialog. Dismissing only closes it.
    AlbumTypeDialog(
        showAlbumTypeDialog.value,
        Modifier.fillMaxWidth().heightIn(min = dialogHeight),
        albumType,
        { type ->
            mGalleryViewModel.setAlbumType(type)
            showAlbumTypeDialog.value = false
        },
        {
            showAlbumTypeDialog.value = false
        }
    )

    ClassesDialog(
        showClassesDialog.value,
        Modifier.fillMaxWidth().heightIn(min = dialogHeight),
        true,
        mClassesViewModel,
        {
            showClassesDialog.value = false
        },
        {
            showClassesDialog.value = false
        }
    )

    EventsDialog(
        showEventsDialog.value,
        Modifier.fillMaxWidth().heightIn(min = dialogHeight),
        mEventsViewModel,
        {
            showEventsDialog.value = false
        },
        {
            showEventsDialog.value = false
        }
    )
}

/**
 * Shows one album under a top bar. The add button appears only when isEnabled is true, and back
 * reports whether delete mode was active. Grid content, deletion and errors are handled by
 * GalleryContent through the shared state holders.
 */
@Composable
fun GalleryImagesScreen(
    galleryUIModel: GalleryUIModel,
    viewModel: GalleryViewModel = koinViewModel(),
    isEnabled: Boolean,
    onImagesView: (images: List<String>) -> Unit,
    openVideoGallery: (galleryId: String) -> Unit,
    onAddNewImages: () -> Unit,
    onBack: (isDeleteMode: Boolean) -> Unit
) {
    val isDeleting = remember { mutableStateOf(false) }
    val isErrorDialogOpen = remember { mutableStateOf(false) }
    // Whenever the error flag turns true, this effect sets it back to false on its next run.
    LaunchedEffect(key1 = isErrorDialogOpen.value) {
        if (isErrorDialogOpen.value) {
            isErrorDialogOpen.value = false
        }
    }

    // onBack receives isDeleting at the moment of the click, so the caller can tell whether delete
    // mode was active.
    StringTopAppBar(
        title = galleryUIModel.title,
        onBackClicked = {
            onBack(isDeleting.value)
        },
        floatingActionButton = {
            if (isEnabled) {
                CapabilityChip(modifier = Modifier, onClicked = onAddNewImages)
            }
        }
    ) { padding ->
        GalleryContent(
            innerPadding = padding,
            viewModel = viewModel,
            isEnabled = isEnabled,
            onImagesView = onImagesView,
            selectedMedia = galleryUIModel,
            openDialog = openVideoGallery,
            isDeleteMode = isDeleting,
            isErrorDialogOpen = isErrorDialogOpen
        )
    }
}
