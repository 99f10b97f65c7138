/*
 * Builds the Compose screen for creating or editing a post: the audience target, a two-column grid
 * of attached media, a caption input with attach options, and a video compress/upload progress
 * card. AddEditPostScreen collects four view-model flows (media list, post param, save result,
 * compress progress) and renders from them, while local remembered flags decide which dialog is
 * open. InitScreen is composed first: it seeds the view models once on entry and feeds newly
 * picked media into the post. Every delete, whether of the post or of one medium on a saved post,
 * is stored as a pending lambda in alertAction and runs only after the shared confirmation dialog.
 * AddPostItem draws one grid tile from its upload status, and PostTypeItem and UploadProgress are
 * smaller building blocks.
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.soldenor.R
import modifiers.roundedBorder
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.InstaCheckWithTitle
import com.soldenor.core.presentation.view.ui.InstaImage
import components.MessageDialog
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.view.dialog.ShowClassesDialog
import com.soldenor.modules.base.presentation.view.dialog.ShowEventsDialog
import com.soldenor.modules.base.presentation.view.dialog.ShowGalleryTypeDialog
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.StateView
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithActionsCompose
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.chat.presentation.view.ui.AddMessageView
import com.soldenor.modules.gallery.data.model.ImageStatus
import app.gallery.serializers.MediaUploadModel
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import com.soldenor.modules.gallery.presentation.param.AlbumType
import com.soldenor.modules.gallery.presentation.view.fragment.ClassesItem
import com.soldenor.modules.gallery.presentation.view.fragment.EventItem
import com.soldenor.modules.posts.data.VideoCompressModel
import com.soldenor.modules.posts.data.VideoCompressStatus
import com.soldenor.modules.posts.data.model.PostModel
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.presentation.uimodel.PostTarget
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import org.koin.compose.koinInject
import uploads.isUploadInProgress
import com.soldenor.modules.reports.events.list.presentation.uimodel.EventUIModel
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import classes.current
import mediamapper.toMediaUIModel
import targets.getAlbumType
import targets.toPostTarget as getTargetEnum
import theme.AppColors
import theme.LocalizedStrings

/**
 * Edits the post described by postParam, or starts a new one when it is null. onFinish is called
 * from the toolbar back button and after the user confirms the "saved" dialog.
 */
@Composable
fun AddEditPostScreen(
    postParam: PostParam?,
    mAddEditPostViewModel: AddEditPostViewModel,
    mClassesViewModel: ClassesViewModel,
    mAppInfoViewModel: AppInfoViewModel,
    mEventsViewModel: EventsViewModel,
    onFinish: () -> Unit,
    onViewClick: (String) -> Unit,
) {
    // The media attached to the post. It fills the grid and enables sending even with an empty
    // caption whenever it is not empty.
    val postState by mAddEditPostViewModel.mediaState.uiModel.collectAsState()
    // The post parameters being edited. An empty or null id means a new post, which changes the
    // title, disables post deletion and makes media removal immediate.
    val postParamState by mAddEditPostViewModel.paramFlow.collectAsState()
    // The state of the save request. A non-null loading blocks the selectors and shows the upload
    // banner, isSuccess opens the "saved" dialog, and error is shown by StateView.
    val postMediaState by mAddEditPostViewModel.postModel.uiModel.collectAsState()
    // Compress and upload progress for a video, shown in the banner only while a save is loading
    // and the status is not NONE.
    val compressVideoState by mAddEditPostViewModel.compressState.collectAsState()

    // Shows the row of cancel/gallery/camera buttons laid over the caption input.
    var attachOptionsVisibility by remember { mutableStateOf(false) }
    var showGalleryTypesDialog by remember { mutableStateOf(false) }
    var showCancelUploadAlert by remember { mutableStateOf(false) }
    // Used to keep each selection dialog at least half the screen tall. For example, a screen
    // 800dp high gives 50 * 800 / 100 = 400dp minimum.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
    val focusManager = LocalFocusManager.current

    // Action awaiting confirmation in the alert dialog
    var alertAction by remember { mutableStateOf<(() -> Unit)?>(null) }

    // Each selector dialog has its own flag, set from the selector's click and cleared by that
    // dialog's select or dismiss.
    var showClassesDialog by remember {
        mutableStateOf(false)
    }

    var showEventsDialog by remember {
        mutableStateOf(false)
    }

    // The loading flag lets InitScreen skip its reset when the screen is entered while a save is
    // still running, so the pending post is not wiped.
    InitScreen(
        postParam,
        (postMediaState.loading != null),
        mClassesViewModel,
        mAppInfoViewModel,
        mEventsViewModel,
        mAddEditPostViewModel
    )
    // A saved post whose video is still to be sent gets captionFlow stamped (populateFromModel); the
    // video then goes up for that post through the home's progress banner uploader.
    val videoUploadViewModel: VideoUploadViewModel = koinInject()
    // The effect below runs again each time this value changes and acts only when it is non-empty.
    val uploadToken by mAddEditPostViewModel.captionFlow.collectAsState()
    LaunchedEffect(uploadToken) {
        // Picks the first video not yet on the server: Gallery is a freshly picked file and Failed
        // is a retry. Api, Loading and Uploaded items are skipped.
        val video = mAddEditPostViewModel.mediaState.data.firstOrNull {
            it.mediaType == MediaType.VIDEO && (it.status == ImageStatus.Gallery || it.status == ImageStatus.Failed)
        }
        // Read straight from the flow when the effect runs, so a post id assigned by the save is
        // seen even before the collected state recomposes.
        val postId = mAddEditPostViewModel.paramFlow.value.id.orEmpty()
        // All four conditions must hold: a stamp, a pending video, a saved post id and no upload
        // already running. If any fails, nothing starts, and this check also keeps a second upload
        // from starting for the same video.
        if (uploadToken.isNotEmpty() && video != null && postId.isNotEmpty() && !isUploadInProgress(videoUploadViewModel.uploadState.data.status)) {
            // The uploader is told which post and medium it serves before the upload is started
            // for that post id.
            videoUploadViewModel.updateUploadInfo(postId, MediaSourceType.POSTS, video)
            videoUploadViewModel.uploadVideo(postId, false)
        }
    }

    // Define the Column as the root container
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        // The title follows the id, so a new post reads "add" and a saved one "edit".
        val screenTitle =
            if (postParamState.id.isNullOrEmpty()) {
                LocalStringResources.current.addPost
            } else {
                LocalStringResources.current.editPost
            }
        SoldeNorToolBarWithActionsCompose(
            title = screenTitle,
            onBackClick = onFinish,
            onActionClick = {
                if (!postParamState.id.isNullOrEmpty()) {
                    // For a new post the toolbar action does nothing. For a saved post it only
                    // arms the delete, and the deletion happens when the confirmation dialog at
                    // the end is accepted.
                    alertAction = {
                        mAddEditPostViewModel.deletePost(postParamState.id!!)
                    }
                }
            },
        )

        // Column to hold all other UI elements
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
                .weight(1f),
        ) {

            // The banner's cancel button is passed loading = false, so it never shows a spinner.
            // Its cancel opens a confirmation rather than cancelling at once.
            if ((postMediaState.loading != null) && compressVideoState.status != VideoCompressStatus.NONE) {
                UploadProgress(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    progressState = compressVideoState,
                    loading = false,
                    onCancelClick = {
                        showCancelUploadAlert = true
                    },
                )
            }

            // Checked only when the target maps to ALL. Unchecking sets Nursery, not CLASS, which
            // brings back the class selector with no specific class.
            InstaCheckWithTitle(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .background(AppColors.surface, RoundedCornerShape(10.dp))
                    .padding(10.dp),
                title = LocalStringResources.current.postToAll,
                checked = postParamState.target?.getTargetEnum() == PostTarget.ALL,
                onSelect = {
                    mAddEditPostViewModel.updateParam(
                        target = when (it) {
                            // The enum's target value is what is stored in the param, not the enum
                            // itself.
                            true -> PostTarget.ALL
                            false -> PostTarget.Nursery
                        }.target
                    )
                })

            // The post-type and class/event selectors are hidden while the post goes to everyone.
            if (postParamState.target.getTargetEnum() != PostTarget.ALL) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .padding(horizontal = 5.dp),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // Like both selectors, clicks are ignored while a save is loading, so the
                    // target cannot change mid-upload. Focus is dropped from the caption input
                    // before the dialog opens.
                    PostTypeItem(
                        modifier = Modifier,
                        currentType = postParamState.target.getTargetEnum(),
                        onClick = {
                            if (!(postMediaState.loading != null)) {
                                focusManager.clearFocus()
                                showGalleryTypesDialog = true
                            }
                        }
                    )

                    // Nursery (no class chosen) and CLASS share the class selector. Choosing
                    // nothing there returns the target to Nursery.
                    if (postParamState.target.getTargetEnum() == PostTarget.Nursery ||
                        postParamState.target.getTargetEnum() == PostTarget.CLASS
                    ) {
                        // Classes selector
                        ClassesItem(
                            modifier = Modifier.padding(horizontal = 5.dp),
                            mClassesViewModel = mClassesViewModel,
                            onClick = {
                                if (!(postMediaState.loading != null)) {
                                    focusManager.clearFocus()
                                    showClassesDialog = true
                                }
                            },
                        )
                    }

                    // The event selector appears only for EVENT targets, so exactly one of the two
                    // selectors is visible at a time.
                    if (postParamState.target.getTargetEnum() ==
                        PostTarget.EVENT
                    ) {
                        EventItem(
                            modifier = Modifier.padding(horizontal = 5.dp),
                            mEventsViewModel = mEventsViewModel,
                            onClick = {
                                if (!(postMediaState.loading != null)) {
                                    focusManager.clearFocus()
                                    showEventsDialog = true
                                }
                            },
                        )
                    }
                }
            }

            // Media list grid
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Each tile is half the screen width tall, so the two columns give near-square
                // tiles. A 360dp-wide screen gives 180dp-tall tiles, with 5dp padding inside.
                val screenWidth = LocalConfiguration.current.screenWidthDp.dp
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2)
                ) {
                    // The index is the position in the current list and is what removeMediaAt uses
                    // to drop the item.
                    itemsIndexed(postState.data) { index, media ->
                        AddPostItem(
                            modifier = Modifier
                                .height(screenWidth / 2)
                                .padding(5.dp),
                            media = media,
                            onRemoveClick = {
                                if (postParamState.id.isNullOrEmpty()) {
                                    mAddEditPostViewModel.removeMediaAt(index)
                                } else {
                                    alertAction = {
                                        // A medium the post already has is deleted on the server.
                                        val mediaId = media.id
                                        if (media.status == ImageStatus.Api && mediaId != null) {
                                            // Only media already on the server (status Api, with
                                            // an id) are deleted remotely. Newly picked items on a
                                            // saved post are just dropped from the list.
                                            mAddEditPostViewModel.deletePostMedia(postParamState.id, mediaId)
                                        } else {
                                            mAddEditPostViewModel.removeMediaAt(index)
                                        }
                                    }
                                }
                            },
                        )
                    }
                }

                // Overlays the grid with the loading and error views. Dismissing an error calls
                // hideError on the save state.
                StateView(
                    modifier = Modifier.fillMaxSize(),
                    loading = (postMediaState.loading != null),
                    messageError = postMediaState.error,
                    onErrorDismiss = {
                        mAddEditPostViewModel.postModel.hideError()
                    },
                )

                // Confirming clears the save result and the progress held by the view model before
                // leaving, so neither is still set when the screen is used again.
                if (postMediaState.isSuccess) {
                    MessageDialog(
                        message = LocalStringResources.current.postSaved,
                        onConfirm = {
                            mAddEditPostViewModel.postModel.assignData(PostModel())
                            mAddEditPostViewModel.compressState.value = VideoCompressModel()
                            onFinish()
                        },
                    )
                }
            }
        }

        // Message input
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The caption is bound to the param, with null shown as an empty field. Each edit
            // writes back through updateParam.
            AddMessageView(
                modifier = Modifier.fillMaxWidth(),
                message = postParamState.caption ?: "",
                isLoading = (postMediaState.loading != null),
                forceSendEnabled = postState.data.isNotEmpty(),
                onImagesSelect = {
                    attachOptionsVisibility = true
                },
                onMessageChanged = {
                    mAddEditPostViewModel.updateParam(caption = it)
                },
                onSendClick = {
                   mAddEditPostViewModel.submitPost(isAllClassesOrStudents = false, forceEdit = false)
                },
            )

            // Attach options
            if (attachOptionsVisibility) {
                // matchParentSize makes the row cover the caption input exactly while it is open.
                // Each choice closes it, and picked media come back through mediaSelection in
                // InitScreen.
                Row(
                    modifier = Modifier
                        .matchParentSize()
                        .background(AppColors.surface)
                        .padding(5.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ActionButton(text = LocalStringResources.current.cancel, onClick = {
                        attachOptionsVisibility = false
                    })
                    // Requests images tagged POSTS, which is the only source type InitScreen
                    // accepts for this screen.
                    ActionButton(text = LocalStringResources.current.gallery, onClick = {
                        mAppInfoViewModel.selectImages(MediaSourceType.POSTS, false)
                        attachOptionsVisibility = false
                    })
                    // The camera button asks the app for videos tagged POSTS.
                    ActionButton(text = LocalStringResources.current.camera, onClick = {
                        mAppInfoViewModel.selectVideos(MediaSourceType.POSTS)
                        attachOptionsVisibility = false
                    })
                }
            }
        }
    }

    // The dialog preselects the album type derived from the current target.
    if (showGalleryTypesDialog) {
        ShowGalleryTypeDialog(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 50 * screenHeightDp / 100),
            type = postParamState.target.getAlbumType(),
            onSelect = {
                mAddEditPostViewModel.updateParam(
                    target = when (it) {
                        // Only AlbumType.EVENT maps to an event post and any other type becomes
                        // CLASS. The target id is left as it was.
                        AlbumType.EVENT -> PostTarget.EVENT
                        else -> PostTarget.CLASS
                    }.target
                )
                showGalleryTypesDialog = false
            },
            onDismiss = {
                showGalleryTypesDialog = false
            },
        )
    }

    // Closes first, then stores the choice.
    if (showClassesDialog) {
        ShowClassesDialog(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 50 * screenHeightDp / 100),
            viewModel = mClassesViewModel,
            onSelect = {
                showClassesDialog = false
                if (it.isEmpty()) {
                    // An empty selection means the whole nursery, stored as Nursery with an empty
                    // target id. Otherwise the class id becomes the target id.
                    mAddEditPostViewModel.updateParam(
                        target = PostTarget.Nursery.target,
                        targetId = "",
                    )
                } else {
                    mAddEditPostViewModel.updateParam(
                        target = PostTarget.CLASS.target,
                        targetId = it.id,
                    )
                }
            },
            onDismiss = {
                showClassesDialog = false
            })
    }

    // Choosing an event always switches the target to EVENT with that event's id.
    if (showEventsDialog) {
        ShowEventsDialog(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 50 * screenHeightDp / 100),
            viewModel = mEventsViewModel,
            onSelect = {
                mAddEditPostViewModel.updateParam(
                    target = PostTarget.EVENT.target,
                    targetId = it.id,
                )
                showEventsDialog = false
            },
            onDismiss = {
                showEventsDialog = false
            })
    }

    // One confirmation serves every delete. Confirm runs the pending action and clears it, dismiss
    // only clears it, and arming a new action replaces any earlier one.
    if (alertAction != null) {
        MessageDialog(
            message = LocalStringResources.current.deleteConfirmation,
            confirmText = LocalStringResources.current.delete,
            confirmColor = AppColors.warning,
            onConfirm = {
                alertAction?.invoke()
                alertAction = null
            },
            onDismiss = {
                alertAction = null
            })
    }

    // Only a confirmed cancel reaches cancelUploading, and either button closes the dialog.
    if (showCancelUploadAlert) {
        MessageDialog(
            message = LocalStringResources.current.cancelUploadMessage,
            confirmText = LocalStringResources.current.cancel,
            confirmColor = AppColors.warning,
            onConfirm = {
                mAddEditPostViewModel.cancelUploading()
                showCancelUploadAlert = false
            }, onDismiss = {
                showCancelUploadAlert = false
            })
    }
}

/**
 * Draws one media tile as a stack. Later children in the Box are drawn over earlier ones: image,
 * play badge, remove button, status tint, spinner, then result icon.
 */
@Composable
fun AddPostItem(
    modifier: Modifier,
    media: MediaUploadModel,
    onRemoveClick: () -> Unit,
) {
    Box(
        modifier = modifier,
    ) {
        // Items in an upload state (Loading, Failed, Uploaded) get the status tint. Any other
        // state gets the lighter item overlay.
        val background = when (media.status) {
            ImageStatus.Loading,
            ImageStatus.Failed,
            ImageStatus.Uploaded,
            -> AppColors.statusOverlay
            else -> AppColors.itemOverlay
        }

        InstaImage(
            modifier = Modifier.fillMaxSize(),
            url = media.url,
            contentScale = ContentScale.Crop,
        )
        // Videos get a play badge centred on the thumbnail.
        if (media.mediaType == MediaType.VIDEO) {
            Image(
                painter =
                painterResource(
                    id = R.drawable.ic_play,
                ),
                contentDescription = null,
                modifier =
                Modifier
                    .background(AppColors.surface, CircleShape)
                    .padding(2.dp)
                    .align(Alignment.Center),
                colorFilter = ColorFilter.tint(AppColors.primary),
            )
        }
        // Removal is offered only for a freshly picked item (Gallery) or one already on the post
        // (Api), never while it is uploading or after an upload result.
        if (media.status == ImageStatus.Gallery ||
            media.status == ImageStatus.Api
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_close_circular),
                contentDescription = null,
                modifier =
                Modifier
                    .clickable {
                        onRemoveClick.invoke()
                    }
                    .align(Alignment.TopEnd)
                    .padding(8.dp)
                    .background(AppColors.surface, CircleShape),
            )
        }

        // Full-size rounded layer tinting the image with the colour chosen above.
        Box(
            modifier =
            Modifier
                .fillMaxSize()
                .background(background, RoundedCornerShape(10.dp)),
        )

        // A spinner shows only while this item is uploading.
        if (media.status == ImageStatus.Loading) {
            CircularProgressIndicator(
                modifier =
                Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = AppColors.loadingIndicator,
                strokeWidth = 3.dp,
            )
        }

        // Failed and Uploaded each get a result icon, and every other status shows none.
        val res =
            when (media.status) {
                ImageStatus.Failed -> R.drawable.ic_image_failed
                ImageStatus.Uploaded -> R.drawable.ic_image_success
                else -> null
            }
        if (res != null) {
            Image(
                painter = painterResource(id = res),
                modifier =
                Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                contentDescription = null,
            )
        }
    }
}

/**
 * Runs setup once per entry. The LaunchedEffect key never changes, and isLoading is the value seen
 * on the first composition.
 */
@Composable
fun InitScreen(
    postParam: PostParam?,
    isLoading: Boolean,
    mClassesViewModel: ClassesViewModel,
    mAppInfoViewModel: AppInfoViewModel,
    mEventsViewModel: EventsViewModel,
    mAddEditPostViewModel: AddEditPostViewModel,
) {
    val postState by mAddEditPostViewModel.mediaState.uiModel.collectAsState()
    LaunchedEffect(
        true,
    ) {
        // When a save is already in flight, the view models are left untouched so the running post
        // is not reset.
        if (!isLoading) {
            // Drops any earlier media selection so it is not appended to this post by the effect
            // at the end.
            mAppInfoViewModel.clearMediaSelection()

            if (postParam != null) {
                // For an existing post only the target id is known here, so the selector is filled
                // with that id and a generic "selected" label.
                mAddEditPostViewModel.setParam(postParam)
                when (postParam.target.getTargetEnum()) {
                    PostTarget.EVENT -> mEventsViewModel.selectedEvents.value =
                        EventUIModel(
                            postParam.target_id.orEmpty(),
                            LocalizedStrings.strings.selected,
                            true,
                        )

                    PostTarget.CLASS -> mClassesViewModel.selectedClass.value =
                        ClassUI(
                            postParam.target_id.orEmpty(),
                            LocalizedStrings.strings.selected,
                            true,
                        )

                    // A nursery-wide post selects the current class entry.
                    PostTarget.Nursery -> mClassesViewModel.selectedClass.value =
                        ClassUI.current()

                    else -> {
                    }
                }

                // The post's own media are mapped into tiles, and a null media list gives an empty
                // grid.
                mAddEditPostViewModel.mediaState.assignData(
                    postParam.media?.map {
                        it.toMediaUIModel()
                    }.orEmpty(),
                )
            } else {
                // A new post starts from an empty param, a forced reselection of the current
                // class, no event and no media.
                mAddEditPostViewModel.setParam(
                    PostParam(),
                )
                mClassesViewModel.setSelectedClass(
                    ClassUI.current(),
                    forceReselect = true,
                )
                mEventsViewModel.selectEvent(EventUIModel())
                mAddEditPostViewModel.mediaState.assignData(emptyList())
            }
        }
    }

    // Picked media are added to the post's list (the view model's appendMedia).
    val mediaSelection = mAppInfoViewModel.mediaSelection.collectAsState()
    // Re-runs on each new selection. Only non-empty POSTS selections are taken, and entries that
    // are not MediaUploadModel are dropped by filterIsInstance.
    LaunchedEffect(mediaSelection.value) {
        if (mediaSelection.value.type == MediaSourceType.POSTS && mediaSelection.value.media.isNotEmpty()) {
            mAddEditPostViewModel.appendMedia(mediaSelection.value.media.filterIsInstance<MediaUploadModel>())
        }
    }
}

/**
 * Shows the post-type label and opens the type dialog on click. It compares target values, so
 * EVENT reads "events" and every other target reads "classes".
 */
@Composable
fun PostTypeItem(
    modifier: Modifier,
    currentType: PostTarget,
    onClick: () -> Unit,
) {
    Column(modifier = modifier) {
        TitleMediumText(text = LocalStringResources.current.postType)
        Row(
            modifier =
            Modifier
                .clickable {
                    onClick.invoke()
                }
                .heightIn(min = 50.dp)
                .roundedBorder(color = AppColors.border)
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MessageText(
                text =
                if (currentType.target ==
                    PostTarget.EVENT.target
                ) {
                    LocalizedStrings.strings.events
                } else {
                    LocalizedStrings.strings.classes
                },
            )

            Image(
                painter =
                painterResource(
                    id = R.drawable.ic_down_arrow,
                ),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 6.dp),
            )
        }
    }
}


/**
 * Card with a title, a cancel button, a progress bar and sizes for video work. The loading
 * argument only controls the cancel button's spinner.
 */
@Composable
fun UploadProgress(
    modifier: Modifier,
    progressState: VideoCompressModel,
    loading: Boolean,
    onCancelClick: () -> Unit,
) {
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = AppColors.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(10.dp),
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // UPLOADING reads "uploading", and every other status, including compression,
                // reads "compressing".
                val title =
                    when (progressState.status) {
                        VideoCompressStatus.UPLOADING -> LocalStringResources.current.uploading
                        else -> LocalStringResources.current.compressing
                    }

                TitleMediumText(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 10.dp),
                    text = title,
                    maxLines = 5,
                )

                ActionButtonWithLoading(
                    modifier = Modifier.height(35.dp),
                    title = LocalStringResources.current.cancel,
                    loading = loading,
                    onClick = onCancelClick,
                )
            }

            // While uploading, the bar shows the actual fraction. Otherwise it is indeterminate,
            // since no progress value is shown for other stages.
            if (progressState.status == VideoCompressStatus.UPLOADING) {
                LinearProgressIndicator(
                    progress = progressState.progress,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp)
                        .height(5.dp),
                    color = AppColors.primary,
                    trackColor = AppColors.progressTrack,
                )
            } else {
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp)
                        .height(5.dp),
                    color = AppColors.primary,
                    trackColor = AppColors.progressTrack,
                )
            }

            // Sent and total sizes are shown in MB only during upload, for example "12 MB / 40
            // MB".
            if (progressState.status == VideoCompressStatus.UPLOADING) {
                Row {
                    MessageText(text = "${progressState.totalSent} MB")
                    MessageText(text = "\t/\t${progressState.totalSize} MB")
                }
            }

            // Shown whenever sent equals total, whatever the status. For example, 40 of 40 MB adds
            // the "finishing" note under the bar.
            if (progressState.totalSent == progressState.totalSize) {
                MessageText(
                    text = LocalStringResources.current.uploadFinishing,
                )
            }
        }
    }
}
