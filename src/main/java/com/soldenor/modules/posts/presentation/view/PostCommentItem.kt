/*
 * Draws one post comment and can swap in an inline editor for it, driven by three remembered
 * flags: whether the options panel is open, whether the editor is shown, and whether this item has
 * sent an edit. The options icon opens the panel. Edit closes the panel and shows
 * showPostCommentEdit, whose save marks the edit as sent before passing the new text up through
 * onEditClick. The effect closes the editor once the caller turns isEditedBefore true. Delete
 * hands the whole comment to onDeleteClick and closes the panel without waiting for the outcome.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.model.serialization.PostCommentUI
import colors.AppColors
import com.soldenor.modules.base.presentation.view.ui.BodyText as ExpandableText
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.ActionButton as LoadingButton
import com.soldenor.modules.base.presentation.view.ui.ActionButton as OutlinedActionButton
import com.soldenor.modules.base.presentation.view.ui.AppTextField
import com.soldenor.modules.base.presentation.view.ui.SmallText as CaptionText
import com.soldenor.modules.base.presentation.view.ui.TitleText
import components.NetworkImage
import components.VectorIcon
import icons.moreIcon
import localization.appStrings
import modifiers.noRippleClickable

/*
 * One comment of a post (avatar, name, text, date, the edit/delete options of the user's own
 * comments) and its inline editor. Called by the comments list items (CommentItemContentLambda)
 * and the compiled dispatchers through AddEditPostFragmentNewKt.postComment / showPostCommentEdit.
 */

@Composable
fun postComment(
    modifier: Modifier,
    commentUI: PostCommentUI,
    isUpdating: Boolean,
    isEditedBefore: Boolean,
    onDeleteClick: (PostCommentUI) -> Unit,
    onEditClick: (String) -> Unit,
) {
    // Starts closed. Only the options icon flips it, and either option button clears it.
    val showOptions = remember {
        mutableStateOf(false)
    }
    // True from the Edit option until Cancel, or until the effect below sees an accepted edit. The
    // editor's typed text lives inside showPostCommentEdit, so hiding the editor drops unsaved
    // text, and reopening starts again from the comment as stored.
    val showEdit = remember {
        mutableStateOf(false)
    }
    // Set only by the editor's save path. Without it, an isEditedBefore change would close an
    // editor that this item never saved.
    val editSubmitted = remember {
        mutableStateOf(false)
    }
    // Re-runs only when isEditedBefore changes value. The editor closes only if this item
    // submitted an edit, so a successful update reported while this editor was never saved leaves
    // it open.
    LaunchedEffect(isEditedBefore) {
        // closes the editor once the submitted edit went through
        if (isEditedBefore && editSubmitted.value) {
            // Cleared first, so a later isEditedBefore change cannot close an editor that was
            // reopened but not saved.
            editSubmitted.value = false
            showEdit.value = false
        }
    }
    Box {
        // The caller's modifier wraps the whole row, avatar and options icon included.
        Column(modifier = modifier) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                NetworkImage(
                    modifier = Modifier.size(30.dp).clip(CircleShape),
                    url = commentUI.user.image,
                    contentScale = ContentScale.None
                )
                // weight(1f) gives this box the width left after the 30dp avatar and the icon, so
                // the icon stays at the row's end even when a comment is long.
                Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp).weight(1f)) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // The name and text share the rounded bubble, and the date sits under it,
                        // outside the bubble.
                        Column(
                            modifier = Modifier.fillMaxWidth()
                                .background(AppColors.CardBackground, RoundedCornerShape(10.dp))
                                .padding(10.dp)
                        ) {
                            TitleText(text = commentUI.user.name)
                            ExpandableText(modifier = Modifier.padding(vertical = 2.dp), text = commentUI.comment)
                        }
                        CaptionText(modifier = Modifier.fillMaxWidth(), text = commentUI.date)
                    }
                    if (showOptions.value) {
                        // Drawn in the same Box after the comment, with fillMaxSize, so the
                        // options cover the comment bubble.
                        Column(
                            modifier = Modifier.fillMaxSize()
                                .background(AppColors.CardBackground, RoundedCornerShape(10.dp))
                                .padding(20.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Closing the panel before opening the editor means the panel and the
                            // editor are not both opened by this tap.
                            OutlinedActionButton(
                                modifier = Modifier.width(150.dp).padding(vertical = 5.dp),
                                text = appStrings().edit,
                                height = 40.dp,
                                onClick = {
                                    showOptions.value = false
                                    showEdit.value = true
                                }
                            )
                            // The item itself stays on screen until the caller removes the comment
                            // from its list.
                            ActionButton(
                                modifier = Modifier.width(150.dp).padding(vertical = 5.dp),
                                text = appStrings().delete,
                                height = 40.dp,
                                color = AppColors.Error,
                                onClick = {
                                    onDeleteClick(commentUI)
                                    showOptions.value = false
                                }
                            )
                        }
                    }
                    // A Box stacks its children, so the editor is drawn over the start of the
                    // comment instead of pushing it down.
                    if (showEdit.value) {
                        showPostCommentEdit(
                            Modifier.fillMaxWidth().background(AppColors.LightBackground, RectangleShape),
                            commentUI,
                            isUpdating,
                            onSave = {
                                editSubmitted.value = true
                                onEditClick(it)
                            },
                            onDismiss = { showEdit.value = false }
                        )
                    }
                }
                // Only comments the user may edit or delete (their own) get the options toggle.
                if (commentUI.withEditOrDelete) {
                    // Each tap toggles the panel, so a second tap closes it without choosing an
                    // option.
                    VectorIcon(
                        modifier = Modifier.padding(horizontal = 5.dp).noRippleClickable(enabled = true) {
                            showOptions.value = !showOptions.value
                        },
                        imageVector = moreIcon,
                        colorFilter = ColorFilter.tint(AppColors.Gray)
                    )
                }
            }
        }
    }
}

/**
 * The editor text is remembered without a key, so it starts from commentUI.comment and keeps what
 * was typed across recompositions, even if the comment changes. Both save paths, keyboard Done and
 * the button, hide the keyboard and pass the text as typed, with no check for blank or unchanged
 * text.
 */
@Composable
fun showPostCommentEdit(
    modifier: Modifier,
    commentUI: PostCommentUI,
    isUpdating: Boolean,
    onSave: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val editor = remember {
        mutableStateOf(commentUI.comment)
    }
    // Mirrors the caller's loading flag, starting from its first value and resynced on change.
    // While true, the field and save button are disabled and save shows progress.
    val showProgress = remember {
        mutableStateOf(isUpdating)
    }

    LaunchedEffect(key1 = isUpdating) {
        showProgress.value = isUpdating
    }

    Column(modifier = modifier) {
        // Disabled while showProgress is true, so the Done action cannot send a second save during
        // an update.
        AppTextField(
            modifier = Modifier.fillMaxWidth(),
            value = editor.value,
            hint = appStrings().writeComment,
            enabled = !showProgress.value,
            onValueChange = { editor.value = it },
            onDone = {
                keyboardController?.hide()
                onSave(editor.value)
            }
        )
        Row(modifier = Modifier.fillMaxWidth()) {
            // Enabled and loading are both driven by showProgress, so the button shows progress
            // exactly while it cannot be pressed.
            LoadingButton(
                text = appStrings().save,
                height = 40.dp,
                loading = showProgress.value,
                color = AppColors.Primary,
                textColor = AppColors.White,
                enabled = !showProgress.value,
                onClick = {
                    keyboardController?.hide()
                    onSave(editor.value)
                }
            )
            // Cancel is never disabled, so the editor can be closed while a save is still running.
            // The save goes on with the caller, and editSubmitted in postComment stays set until
            // isEditedBefore changes.
            ActionButton(
                modifier = Modifier,
                text = appStrings().cancel,
                height = 40.dp,
                color = AppColors.Primary,
                textColor = AppColors.Gray,
                onClick = {
                    keyboardController?.hide()
                    onDismiss()
                }
            )
        }
    }
}

