/*
 * Builds the Compose screen for creating or editing a post and links it to a background media
 * upload. addEditPostScreen collects state flows from AddEditPostViewModel and from a
 * Koin-injected VideoUploadViewModel. From them it derives one busy flag that gates navigation,
 * saving and typing. It wraps a target picker and a text footer in uploadComponentView, which
 * starts an upload when shouldStartUploading turns non-empty and shows upload progress. The
 * dialogs drawn after that view react to submit success, a saved post, a back press that needs
 * confirming, and the publish sheet.
 */
@file:JvmMultifileClass
@file:JvmName("AddEditPostFragmentNewKt")

package com.soldenor.modules.posts.presentation.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import colors.AppColors
import com.soldenor.MediaPicker
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.AppTextField
import com.soldenor.modules.base.presentation.view.ui.BodyText
import com.soldenor.modules.base.presentation.view.ui.CaptionText
import com.soldenor.modules.base.presentation.view.ui.ClassesSelector
import com.soldenor.modules.base.presentation.view.ui.LoadingButton
import com.soldenor.modules.base.presentation.view.ui.OutlinedActionButton
import com.soldenor.modules.base.presentation.view.ui.StateView
import com.soldenor.modules.base.presentation.view.ui.SuccessBanner
import com.soldenor.modules.base.presentation.view.ui.TitleText
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.chat.presentation.view.ui.MessageInputBar
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.presentation.uimodel.PostTarget
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostCommentsViewModel
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import components.BottomSheet
import components.ConfirmationDialog
import components.ExpandableText
import components.MessageDialog
import components.NetworkImage
import components.SelectableChip
import components.VectorIcon
import components.shimmerBrush
import icons.attachImageIcon
import icons.emptyListIcon
import icons.moreIcon
import insets.keyboardPadding
import logging.GeneralLoggerObj
import app.gallery.serializers.MediaUploadModel
import mediapicker.MediaPickerCallback
import medialist.SelectedMediaList
import modifiers.noRippleClickable
import org.koin.compose.koinInject
import app.model.serialization.PostCommentUI
import app.model.serialization.PostInteractionUI
import app.model.serialization.ShowCommentsParam
import strings.appStrings
import uploads.isUploadInProgress

/**
 * Draws chips for the ALL, Nursery and CLASS targets and reports taps through onTargetChanged. It
 * seeds the classes view model from classID and passes every selected class back through
 * onClassChanged. The class selector is shown only while the target is CLASS.
 */
@Composable
private fun showErrorDialog(
    modifier: Modifier,
    target: PostTarget,
    classID: String?,
    classesViewModel: ClassesViewModel,
    onTargetChanged: (PostTarget) -> Unit,
    onClassChanged: (ClassUI?) -> Unit
) {
    // Collected as state so that a change of selection restarts the effect keyed on its value
    // below.
    val selectedClass = classesViewModel.selectedClass.collectAsState()
    // Keyed on classID, so selectClass runs on first composition and again only when the passed id
    // changes, not on every recomposition; a null id is passed on as it is.
    LaunchedEffect(classID) {
        classesViewModel.selectClass(classID)
    }
    // Also runs once on first composition, so the caller gets the starting selection (possibly
    // null) as well as later changes. It keeps reporting while the selector is hidden for a
    // non-CLASS target.
    LaunchedEffect(selectedClass.value) {
        onClassChanged(selectedClass.value)
    }
    Column(modifier = modifier) {
        TitleText(text = appStrings.postTo)
        // alignByBaseline is available because the chips sit in a Row scope; it lines up the chip
        // labels on their text baseline.
        Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
            SelectableChip(
                modifier = Modifier.alignByBaseline(),
                text = appStrings.allTarget,
                selected = target == PostTarget.ALL,
                onClick = { onTargetChanged(PostTarget.ALL) }
            )
            SelectableChip(
                modifier = Modifier.alignByBaseline(),
                text = appStrings.nurseryTarget,
                selected = target == PostTarget.Nursery,
                onClick = { onTargetChanged(PostTarget.Nursery) }
            )
            SelectableChip(
                modifier = Modifier.alignByBaseline(),
                text = appStrings.classTarget,
                selected = target == PostTarget.CLASS,
                onClick = { onTargetChanged(PostTarget.CLASS) }
            )
        }
        if (target == PostTarget.CLASS) {
            ClassesSelector(modifier = Modifier.fillMaxWidth(), classesViewModel = classesViewModel)
        }
    }
}

/**
 * Entry composable for the add/edit post flow. onFinish(true) reports a saved, published or fully
 * uploaded post. onFinish(false) reports that the user left without one.
 */
@Composable
fun addEditPostScreen(
    param: PostParam?,
    mAddEditPostViewModel: AddEditPostViewModel,
    mClassesViewModel: ClassesViewModel,
    mAppInfoViewModel: AppInfoViewModel,
    onFinish: (Boolean) -> Unit
) {
    // Injected here and again inside uploadComponentView and mediaUploadItem; each reads
    // uploadState.uiModel from the instance it gets.
    val videoUploadFragmentViewModel: VideoUploadViewModel = koinInject()

    val attachmentsUIState = mAddEditPostViewModel.attachmentsState.uiModel.collectAsState()
    val postTarget = mAddEditPostViewModel.postTarget.collectAsState()
    val postUIState = mAddEditPostViewModel.postState.uiModel.collectAsState()
    val uploadUIState = videoUploadFragmentViewModel.uploadState.uiModel.collectAsState()
    val submitUIState = mAddEditPostViewModel.submitState.uiModel.collectAsState()
    val shouldStartUploading = mAddEditPostViewModel.shouldStartUploading.collectAsState()
    // derivedStateOf inside remember means readers recompose only when the status value itself
    // changes, not on every upload progress emission.
    val uploadStatus = remember { derivedStateOf { uploadUIState.value.data.status } }
    // True only when the running upload belongs to POSTS, so an in-progress upload of another
    // media type does not mark this screen busy.
    val isUploadingPost = remember {
        derivedStateOf {
            uploadUIState.value.data.mediaType == MediaSourceType.POSTS && isUploadInProgress(uploadStatus.value)
        }
    }
    // One flag drives three things: it disables Save, disables the footer, and makes the back
    // button ask for confirmation.
    val isBusy = remember {
        derivedStateOf { isUploadingPost.value || postUIState.value.loading || submitUIState.value.loading }
    }
    // action waiting for the user's confirmation
    val pendingAction = remember {
        // A null value means no confirmation dialog is shown; a non-null value is the closure to
        // run if the user confirms.
        mutableStateOf<(() -> Unit)?>(null)
    }
    // Controls the visibility of the bottom sheet opened by the footer's send button.
    val showActions = remember {
        mutableStateOf(false)
    }

    // Called on every recomposition, but the effect inside it is keyed on a constant, so
    // onParamUpdate runs only once per entry into composition.
    initScreen(
        param,
        mClassesViewModel,
        mAppInfoViewModel,
        mAddEditPostViewModel,
        videoUploadFragmentViewModel
    )
    // The id passed in comes from the loaded post data, and no preselected videos are given, so
    // startUploading receives an empty list.
    uploadComponentView(
        modifier = Modifier.fillMaxSize(),
        type = MediaSourceType.POSTS,
        loading = submitUIState.value.loading,
        referID = postUIState.value.data.id,
        selectedVideos = emptyList(),
        shouldStartUploading = shouldStartUploading.value,
        cancelable = false,
        topBar = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // While busy, leaving is deferred: the finish call is stored in pendingAction,
                // which shows the dialog further down; otherwise the screen finishes with false at
                // once.
                IconButton(onClick = {
                    if (isBusy.value) pendingAction.value = { onFinish(false) } else onFinish(false)
                }) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Spacer(modifier = Modifier.weight(1f))
                // Submits with the target value collected at the moment of the click.
                TextButton(enabled = !isBusy.value, onClick = { mAddEditPostViewModel.submit(postTarget.value) }) {
                    Text(text = appStrings.save)
                }
            }
        },
        content = {
            Column(modifier = Modifier.fillMaxSize()) {
                showErrorDialog(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    target = postTarget.value,
                    classID = param?.classID,
                    classesViewModel = mClassesViewModel,
                    onTargetChanged = { mAddEditPostViewModel.onTargetChanged(it) },
                    onClassChanged = { mAddEditPostViewModel.onClassChanged(it) }
                )
                // Send does not publish directly; it only opens the action sheet, and publishing
                // happens in actionDialog's onAction.
                addPostFooter(
                    modifier = Modifier.fillMaxWidth(),
                    message = postUIState.value.data.content,
                    hint = null,
                    loading = isBusy.value,
                    enabled = !isBusy.value,
                    selectedMedia = attachmentsUIState.value.data,
                    mediaPicker = null,
                    onMessageChanged = { mAddEditPostViewModel.onContentChanged(it) },
                    onSendClick = { showActions.value = true }
                )
            }
        },
        onCancelUpload = {
            videoUploadFragmentViewModel.cancelUpload()
            mAddEditPostViewModel.onUploadCancelled(postUIState.value.data)
        },
        onUploadFinishedSuccessfully = {
            mAddEditPostViewModel.onUploadFinished()
            onFinish(true)
        }
    )
    // The "post saved" message appears only after a successful post load or save when no upload is
    // requested. An empty shouldStartUploading string means no upload.
    if (postUIState.value.isSuccess && shouldStartUploading.value.isEmpty()) {
        // Reads the upload state's current data at composition time rather than through the
        // collected uiModel.
        val uploadData = videoUploadFragmentViewModel.uploadState.data
        // For example, with mediaType POSTS and a status in progress, the message is held back;
        // the screen then finishes through onUploadFinishedSuccessfully once the upload completes.
        if (uploadData.mediaType != MediaSourceType.POSTS || !isUploadInProgress(uploadData.status)) {
            MessageDialog(
                message = appStrings.postSaved,
                onConfirm = {
                    mAddEditPostViewModel.clearState()
                    onFinish(true)
                }
            )
        }
    }
    // Shows the submit spinner and any submit error; dismissing the error clears it in the view
    // model so the message does not appear again.
    StateView(
        loading = submitUIState.value.loading,
        messageError = submitUIState.value.error,
        onErrorDismiss = { mAddEditPostViewModel.clearSubmitError() }
    )
    // After a successful submit, the state is cleared before onFinish(true) so the view model does
    // not keep the old success flag.
    ConfirmationDialog(
        show = submitUIState.value.isSuccess,
        message = appStrings.postPublished,
        onConfirm = {
            mAddEditPostViewModel.clearState()
            onFinish(true)
        }
    )
    // Confirming runs the stored action and then clears it; dismissing clears it without running
    // it, so the user stays on the screen.
    ConfirmationDialog(
        show = pendingAction.value != null,
        message = appStrings.confirmDeleteMessage,
        confirmText = appStrings.delete,
        confirmColor = AppColors.Error,
        onConfirm = {
            pendingAction.value?.invoke()
            pendingAction.value = null
        },
        onDismiss = { pendingAction.value = null }
    )
    // The sheet is hidden first in both cases, and publish is called only when the sheet reports
    // true.
    actionDialog(
        showActions.value,
        Modifier.fillMaxWidth().padding(16.dp).keyboardPadding(),
        onAction = { confirmed ->
            showActions.value = false
            if (confirmed) mAddEditPostViewModel.publish()
        },
        onDismiss = { showActions.value = false }
    )
}

/**
 * Text bar with an attachment button and a send button. It keeps its own copy of the text so that
 * typing updates the field immediately while also going to onMessageChanged.
 */
@Composable
fun addPostFooter(
    modifier: Modifier,
    message: String?,
    hint: String?,
    loading: Boolean,
    enabled: Boolean,
    expanded: Boolean = true,
    visible: Boolean = true,
    selectedMedia: SelectedMediaList?,
    mediaPicker: MediaPickerCallback?,
    onMessageChanged: (String) -> Unit,
    onSendClick: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Remembered once from the first message; the effect below keeps it in step with later values
    // from the caller.
    val textInput = remember {
        mutableStateOf(message)
    }
    // When the caller's message changes, for example after a post loads, the local text is
    // replaced; the caller receives typed text through onMessageChanged.
    LaunchedEffect(message) {
        textInput.value = message
    }
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.LightBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            selectImagesAction(mediaPicker = mediaPicker)
            // A null text or hint is shown as an empty string.
            TextField(
                modifier = Modifier.weight(1f),
                value = textInput.value ?: "",
                onValueChange = {
                    textInput.value = it
                    onMessageChanged(it)
                },
                placeholder = { Text(text = hint ?: "") },
                enabled = enabled
            )
            // Disabled while loading as well as when not enabled. A click first drops focus from
            // the field, then sends the current text, or "" when it is null.
            IconButton(
                enabled = enabled && !loading,
                onClick = {
                    focusManager.clearFocus()
                    onSendClick(textInput.value ?: "")
                }
            ) {
                Icon(imageVector = Icons.AutoMirrored.Filled.Send, contentDescription = null)
            }
        }
    }
}

/**
 * Runs the view model's setup once with the screen parameter, the app info and classes view
 * models, and the upload state.
 */
@Composable
fun initScreen(
    param: PostParam?,
    mClassesViewModel: ClassesViewModel,
    mAppInfoViewModel: AppInfoViewModel,
    mAddEditPostViewModel: AddEditPostViewModel,
    videoUploadFragmentViewModel: VideoUploadViewModel,
) {
    val uploadUIState = videoUploadFragmentViewModel.uploadState.uiModel.collectAsState()
    // The constant key runs this once per entry into composition. It passes the upload state value
    // at that moment, not later updates.
    LaunchedEffect(true) {
        mAddEditPostViewModel.onParamUpdate(param, mAppInfoViewModel, uploadUIState.value, mClassesViewModel)
    }
}

/**
 * Shows a 50dp thumbnail with a close button. The close button removes the item directly, but asks
 * for confirmation while an upload is in progress.
 */
@Composable
fun mediaUploadItem(
    modifier: Modifier,
    mediaUploadModel: MediaUploadModel,
    onCancelUpload: () -> Unit,
    onRemoveClick: () -> Unit,
) {
    val videoUploadFragmentViewModel: VideoUploadViewModel = koinInject()
    val uploadState = videoUploadFragmentViewModel.uploadState.uiModel.collectAsState()
    val showCancelDialog = remember {
        mutableStateOf(false)
    }
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = AppColors.CardBackground)
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            NetworkImage(
                modifier = Modifier.size(50.dp),
                url = mediaUploadModel.path,
                contentScale = ContentScale.Crop
            )
            IconButton(
                modifier = Modifier.align(Alignment.TopEnd),
                onClick = {
                    if (isUploadInProgress(uploadState.value.data.status)) showCancelDialog.value = true
                    else onRemoveClick()
                }
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    }
    // On confirm, the dialog closes, the upload is cancelled in the view model, and only then is
    // the caller told through onCancelUpload.
    ConfirmationDialog(
        show = showCancelDialog.value,
        message = appStrings.cancelUploadMessage,
        confirmText = appStrings.cancel,
        cancelText = appStrings.back,
        confirmColor = AppColors.Error,
        onConfirm = {
            showCancelDialog.value = false
            videoUploadFragmentViewModel.cancelUpload()
            onCancelUpload()
        },
        onDismiss = { showCancelDialog.value = false }
    )
}

/**
 * Attachment icon that opens MediaPicker for POSTS media. The callback may be null, and
 * addEditPostScreen passes null.
 */
@Composable
private fun selectImagesAction(
    modifier: Modifier = Modifier,
    mediaPicker: MediaPickerCallback?,
) {
    val focusManager = LocalFocusManager.current
    val appInfoViewModel: AppInfoViewModel = koinInject()
    val showPicker = remember { mutableStateOf(false) }
    // Loads base app data once per entry into composition.
    LaunchedEffect(true) {
        appInfoViewModel.getBaseFlowData()
    }
    // Resets the flag right after it turns true, so each tap sends MediaPicker one true pulse.
    // Without the reset, a second tap would set true to true, nothing would change, and the picker
    // would not reopen.
    LaunchedEffect(showPicker.value) {
        if (showPicker.value) showPicker.value = false
    }
    MediaPicker(show = showPicker.value, type = MediaSourceType.POSTS, callback = mediaPicker)
    VectorIcon(
        modifier = modifier.padding(3.dp).size(28.dp).padding(3.dp).noRippleClickable(enabled = true) {
            focusManager.clearFocus()
            showPicker.value = true
        },
        imageVector = attachImageIcon,
        colorFilter = ColorFilter.tint(AppColors.IconColor)
    )
}

/**
 * Shows a bottom sheet only while visible is true. Save reports true and Cancel reports false
 * through onAction; closing the sheet another way calls onDismiss.
 */
@Composable
fun actionDialog(
    visible: Boolean,
    modifier: Modifier,
    onAction: (Boolean) -> Unit,
    onDismiss: () -> Unit
) {
    if (visible) {
        val show = remember {
            mutableStateOf(true)
        }
        BottomSheet(
            showHeader = false,
            onDismiss = onDismiss,
            content = {
                Column(modifier = modifier) {
                    OutlinedActionButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = appStrings.save,
                        height = 40.dp,
                        onClick = {
                            show.value = false
                            onAction(true)
                        }
                    )
                    ActionButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = appStrings.cancel,
                        height = 40.dp,
                        color = AppColors.Primary,
                        textColor = AppColors.Gray,
                        onClick = {
                            show.value = false
                            onAction(false)
                        }
                    )
                }
            }
        )
    }
}

/**
 * Scaffold wrapper that starts an upload when asked and shows its progress above the content. Both
 * the progress view's cancel and click open the same cancel confirmation.
 */
@Composable
fun uploadComponentView(
    modifier: Modifier,
    type: MediaSourceType,
    loading: Boolean,
    referID: String,
    selectedVideos: List<MediaUploadModel>,
    shouldStartUploading: String,
    cancelable: Boolean,
    autoUpload: Boolean = true,
    topBar: @Composable () -> Unit,
    content: @Composable () -> Unit,
    onCancelUpload: () -> Unit,
    onUploadFinishedSuccessfully: (MediaSourceType) -> Unit
) {
    val showCancelDialog = remember {
        mutableStateOf(false)
    }
    val videoUploadFragmentViewModel: VideoUploadViewModel = koinInject()
    val uploadState = videoUploadFragmentViewModel.uploadState.uiModel.collectAsState()
    // Marks that this instance started an upload, so progress left over from an upload started
    // elsewhere is not shown here.
    val uploadStarted = remember {
        mutableStateOf(false)
    }
    val uploadStatus = remember { derivedStateOf { uploadState.value.data.status } }
    val isCurrentUpload = remember {
        derivedStateOf { uploadState.value.data.mediaType == type && isUploadInProgress(uploadStatus.value) }
    }
    // Runs when the key changes. For example, "" does nothing, and a new non-empty id while any
    // upload is in progress is skipped; the effect does not retry until the key changes again.
    LaunchedEffect(key1 = shouldStartUploading) {
        if (shouldStartUploading.isNotEmpty() && !isUploadInProgress(uploadStatus.value)) {
            videoUploadFragmentViewModel.startUploading(referID, type, selectedVideos, shouldStartUploading)
            uploadStarted.value = true
        }
    }
    Scaffold(modifier = modifier) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            topBar()
            // Visible only when this instance started the upload and the running upload matches
            // the given type and is still in progress.
            uploadProgress(
                modifier = Modifier.fillMaxWidth(),
                show = uploadStarted.value && isCurrentUpload.value,
                cancelable = cancelable,
                loading = loading,
                type = type,
                onCancelClick = { showCancelDialog.value = true },
                onUploadSuccess = onUploadFinishedSuccessfully,
                onClick = { showCancelDialog.value = true }
            )
            content()
        }
    }
    // Confirming closes the dialog, cancels the upload in the view model, and then calls the
    // caller's onCancelUpload.
    ConfirmationDialog(
        show = showCancelDialog.value,
        message = appStrings.cancelUploadMessage,
        confirmText = appStrings.cancel,
        cancelText = appStrings.back,
        confirmColor = AppColors.Error,
        onConfirm = {
            showCancelDialog.value = false
            videoUploadFragmentViewModel.cancelUpload()
            onCancelUpload()
        },
        onDismiss = { showCancelDialog.value = false }
    )
}

