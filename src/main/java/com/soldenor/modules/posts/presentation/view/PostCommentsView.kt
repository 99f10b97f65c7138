/*
 * Draws a post's comment thread and its list of likers from a PostCommentsViewModel injected by
 * Koin, either inline or inside a BottomSheet. postCommentsView loads the comments on entry and
 * shows the ones not marked deleted in a LazyColumn, with a StateView over it for the loading,
 * empty and error states. Adds, edits and deletes go through the view model, and each confirmed
 * add or delete is reported to the caller as +1 or -1. postLikesView shows the likers from
 * getPostInteractions, read-only, and the two dialog functions only wrap these views in a sheet.
 * Through @file:JvmName, this file's functions share one JVM facade class with the upload bar's
 * file.
 */
@file:JvmMultifileClass
@file:JvmName("AddEditPostFragmentNewKt")

package com.soldenor.modules.posts.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.model.serialization.PostInteractionUI
import app.model.serialization.ShowCommentsParam
import colors.AppColors
import com.obberex.core.extensions.isLoading
import com.soldenor.modules.base.presentation.view.ui.BodyText
import com.soldenor.modules.base.presentation.view.ui.StateView
import com.soldenor.modules.base.presentation.view.ui.TitleText
import com.soldenor.modules.chat.presentation.view.ui.MessageInputBar
import com.soldenor.modules.posts.presentation.viewmodel.PostCommentsViewModel
import components.BottomSheet
import components.MessageDialog
import components.NetworkImage
import components.shimmerBrush
import icons.emptyListIcon
import localization.appStrings
import org.koin.compose.koinInject

/*
 * The comments of a post (list, add, edit, delete) and its likers, each alone or in a bottom
 * sheet, on PostCommentsViewModel: comments holds the list, addCommentState the comment just
 * added, editCommentState the comment just edited, deleteCommentState the result of a delete.
 */

@Composable
fun emptyStateView(modifier: Modifier) {
    // A placeholder skeleton that StateView's loadingContent shows while the first page loads: a
    // 40dp avatar circle, two text lines and a 40dp body bar, each painted with shimmerBrush.
    Column(modifier = modifier) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            NetworkImage(
                modifier = Modifier.size(40.dp).clip(CircleShape).background(brush = shimmerBrush()),
                url = "",
                contentScale = ContentScale.Inside
            )
            // weight(1f) gives the text column whatever width the row has left after the avatar.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .weight(1f)
            ) {
                TitleText(modifier = Modifier.fillMaxWidth().background(brush = shimmerBrush()), text = "")
                BodyText(modifier = Modifier.fillMaxWidth().background(brush = shimmerBrush()), text = "")
            }
        }
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 10.dp)
                .padding(top = 8.dp)
                .height(40.dp)
                .background(brush = shimmerBrush())
        )
    }
}

/**
 * A non-empty blockCommentMessage replaces the input bar with that text, so nothing can be sent
 * from here; onCommentCountChange gets +1 for each confirmed add and -1 for each confirmed delete.
 */
@Composable
fun postCommentsView(
    modifier: Modifier,
    postID: String,
    blockCommentMessage: String,
    onCommentCountChange: (Int) -> Unit
) {

    val viewModel: PostCommentsViewModel = koinInject()
    val commentsUIList = viewModel.comments.uiModel.collectAsState()
    val addCommentUIState = viewModel.addCommentState.uiModel.collectAsState()
    val updateCommentUIState = viewModel.editCommentState.uiModel.collectAsState()
    // The holder itself is kept, not just its flow, because a confirmed delete must be reset on it
    // with assignData(false).
    val deleteCommentState = viewModel.deleteCommentState
    val deleteCommentUIState = deleteCommentState.uiModel.collectAsState()
    // The input bar's text; it is cleared only after the add succeeds, so a failed send keeps what
    // was typed.
    val commentText = remember {
        mutableStateOf("")
    }
    // id of the comment waiting for delete confirmation
    val commentToDelete = remember {
        mutableStateOf("")
    }

    val listState = rememberLazyListState()

    // While an edit is loading, the add and delete errors are hidden; otherwise a delete error
    // wins over an add error. Example: an add failed and an edit is loading, so this is null and
    // StateView falls back to the edit's own error.
    val actionError = remember {
        derivedStateOf {
            if (updateCommentUIState.value.loading.isLoading()) null
            else deleteCommentUIState.value.error ?: addCommentUIState.value.error
        }
    }

    // Loads the first page once, when the view enters composition.
    LaunchedEffect(true) {
        viewModel.getPostComments(postID)
    }
    // Keyed on the success condition itself, so the body runs when that condition becomes true. An
    // add result whose comment has no id does not count. On a real add, the input is cleared, +1
    // is reported and the list scrolls to its first item.
    LaunchedEffect(addCommentUIState.value.isSuccess && addCommentUIState.value.data.id.isNotEmpty()) {
        if (addCommentUIState.value.isSuccess && addCommentUIState.value.data.id.isNotEmpty()) {
            commentText.value = ""
            onCommentCountChange(1)
            listState.animateScrollToItem(0)
        }
    }
    Box(modifier = modifier) {
        Column(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                LazyColumn(modifier = Modifier.fillMaxSize().padding(5.dp), state = listState) {
                    // Deleted comments are filtered out before display, and items are keyed by id,
                    // so ids must be unique within the list. isUpdating and isEditedBefore come
                    // from the single edit state, so every row receives the same values.
                    items(commentsUIList.value.data.filterNot { it.isDeleted }, key = { it.id }) { comment ->
                        postComment(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
                            commentUI = comment,
                            isUpdating = updateCommentUIState.value.loading.isLoading(),
                            isEditedBefore = updateCommentUIState.value.isSuccess,
                            onDeleteClick = { commentToDelete.value = it.id },
                            onEditClick = { viewModel.editComment(postID, comment.id, it) }
                        )
                    }
                }
                // Drawn over the list in the same Box. It counts as loading while the comments
                // load or a delete runs. messageError takes actionError first and falls back to
                // the edit error.
                StateView(
                    modifier = Modifier.fillMaxWidth()
                        .align(Alignment.Center)
                        .verticalScroll(rememberScrollState()),
                    loading = commentsUIList.value.loading.isLoading() || deleteCommentUIState.value.loading.isLoading(),
                    screenError = commentsUIList.value.error,
                    messageError = actionError.value ?: updateCommentUIState.value.error,
                    emptyMessage = appStrings().noComments,
                    emptyIcon = emptyListIcon,
                    emptyIconColor = AppColors.Gray,
                    loadingContent = {
                        if (commentsUIList.value.data.isEmpty()) emptyStateView(modifier = Modifier.fillMaxWidth())
                    },
                    onRetry = { viewModel.getPostComments(postID) }
                )
            }
            // While an add is in flight, the bar shows its loading state and is disabled, which
            // blocks a second send.
            if (blockCommentMessage.isEmpty()) {
                MessageInputBar(
                    modifier = Modifier.fillMaxWidth(),
                    value = commentText.value,
                    hint = appStrings().writeComment,
                    loading = addCommentUIState.value.loading.isLoading(),
                    enabled = !addCommentUIState.value.loading.isLoading(),
                    onValueChange = { commentText.value = it },
                    onSend = { viewModel.addComment(postID, it) }
                )
            } else {
                BodyText(modifier = Modifier.fillMaxWidth().height(50.dp), text = blockCommentMessage)
            }
        }
        // This check runs during composition. It resets the state to false before reporting -1, so
        // the next recomposition does not count the same delete again.
        if (deleteCommentUIState.value.isSuccess && deleteCommentUIState.value.data) {
            deleteCommentState.assignData(false)
            onCommentCountChange(-1)
        }
        // The confirmation dialog stays up while an id is pending. Confirm sends the delete and
        // clears the id, and dismiss only clears it.
        if (commentToDelete.value.isNotEmpty()) {
            MessageDialog(
                message = appStrings().confirmDeleteMessage,
                confirmText = appStrings().delete,
                confirmColor = AppColors.Error,
                onConfirm = {
                    viewModel.deleteComment(postID, commentToDelete.value)
                    commentToDelete.value = ""
                },
                onDismiss = { commentToDelete.value = "" }
            )
        }
    }
}


/**
 * One row per liker in postLikesView: a 30dp circular avatar followed by the user's name.
 */
@Composable
fun commentAuthorHeader(modifier: Modifier, uiModel: PostInteractionUI) {
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        NetworkImage(
            modifier = Modifier.size(30.dp).clip(CircleShape),
            url = uiModel.user.image,
            contentScale = ContentScale.None
        )
        TitleText(modifier = Modifier.padding(horizontal = 10.dp), text = uiModel.user.name)
    }
}

/**
 * Loads the interactions once on entry. An error goes to screenError only while the list is empty
 * and to messageError once likers exist. Example: a failed retry with 3 likers shown keeps the 3
 * rows and shows the message on top.
 */
@Composable
fun postLikesView(modifier: Modifier, postID: String) {
    val viewModel: PostCommentsViewModel = koinInject()
    val uiList = viewModel.interactions.uiModel.collectAsState()

    LaunchedEffect(true) {
        viewModel.getPostInteractions(postID)
    }
    Box(modifier = modifier) {
        Column(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                LazyColumn(modifier = Modifier.fillMaxSize().padding(5.dp)) {
                    items(uiList.value.data) {
                        commentAuthorHeader(Modifier, it)
                    }
                }
                StateView(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                    loading = uiList.value.loading.isLoading(),
                    screenError = if (uiList.value.data.isEmpty()) uiList.value.error else null,
                    messageError = if (uiList.value.data.isNotEmpty()) uiList.value.error else null,
                    emptyMessage = appStrings().noLikes,
                    emptyIcon = emptyListIcon,
                    onRetry = { viewModel.getPostInteractions(postID) }
                )
            }
        }
    }
}

/**
 * A null postCommentsUI still opens the sheet, with its title but no content.
 */
@Composable
fun commentsDialog(
    modifier: Modifier,
    postCommentsUI: ShowCommentsParam?,
    onCommentCountChange: (Int) -> Unit,
    onDismiss: () -> Unit
) {
    BottomSheet(
        fullScreen = false,
        title = appStrings().comments,
        showHeader = true,
        onDismiss = onDismiss,
        content = {
            if (postCommentsUI != null) {
                postCommentsView(
                    modifier,
                    postCommentsUI.postID,
                    postCommentsUI.blockCommentMessage,
                    onCommentCountChange
                )
            }
        }
    )
}

/**
 * Same sheet as commentsDialog, holding the likers list for postID.
 */
@Composable
fun likesDialog(modifier: Modifier, postID: String, onDismiss: () -> Unit) {
    BottomSheet(
        fullScreen = false,
        title = appStrings().likes,
        showHeader = true,
        onDismiss = onDismiss,
        content = {
            postLikesView(modifier, postID)
        }
    )
}
