/*
 * Renders the comments side of a report's details: the teacher comment, the homework, the parent's
 * note with an inline editor, and a row of satisfaction reactions. ReportCommentsScreen collects
 * four state flows from ReportDetailsViewModel and hands plain values down to ReportComments and
 * ReportSatisfaction. Those report user actions back through callbacks that write the chosen
 * reaction or call the view model's send methods. Parents get editing and reaction controls, while
 * other user types see the same pieces without them. The loading, error and success flags of the
 * comment and satisfaction senders drive the spinners and a bottom snackbar.
 */
package com.soldenor.modules.reports.details.presentation.view.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.soldenor.R
import com.soldenor.core.data.local.UserType
import com.soldenor.core.extensions.addBackgroundWithStroke
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.base.presentation.view.ui.ActionButtonWithLoading
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.ShowSnackbar
import com.soldenor.modules.base.presentation.view.ui.TextFieldWithHolder
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.base.presentation.view.ui.actionIconWithLoading
import com.soldenor.modules.reports.details.presentation.uimodel.SatisfactionStatus
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel

import app.errors.ErrorMessages

import theme.AppColors

/**
 * Shows a start-aligned label with its text 4dp below; used for both the teacher comment and the
 * homework.
 */
@Composable
fun CommentItem(
    modifier: Modifier,
    label: String,
    comment: String
) {
    Column(
        modifier = modifier
    ) {
        TitleMediumText(
            text = label,
            textAlign = TextAlign.Start
        )
        MessageText(
            modifier = Modifier.padding(top = 4.dp),
            text = comment,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Shows the parent's note, a Reply link that toggles editing, and the editor. With a note of
 * "Thanks" and showActions true, the label, Reply and "Thanks" appear; tapping Reply hides
 * "Thanks" and shows the editor prefilled with it. With no note and showActions false, the column
 * renders nothing.
 */
@Composable
fun ParentComment(
    modifier: Modifier,
    text: String?,
    showLoading: Boolean = false,
    showActions: Boolean = true,
    onCommentDone: (String) -> Unit,
) {
    // Local to this composition, so it survives recomposition but starts again at false when
    // ReportComments' key changes.
    var isEditing by remember { mutableStateOf(false) }
    Column(
        modifier = modifier
    ) {
        if (!text.isNullOrEmpty()) {
            Row {
                TitleMediumText(
                    text = LocalStringResources.current.parentPlaceHolder,
                    textAlign = TextAlign.Start
                )
                if (showActions) {
                    TitleMediumText(
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .clickable { isEditing = !isEditing },
                        text = LocalStringResources.current.reply,
                        color = AppColors.linkTextColor,
                        textAlign = TextAlign.Start
                    )
                }
            }
            if (!isEditing) {
                MessageText(
                    modifier = Modifier.padding(top = 4.dp),
                    text = text,
                    textAlign = TextAlign.Start
                )
            }
        }
        // The editor appears when the parent is editing an existing note, or straight away when
        // there is no note yet, since there is then no text to tap Reply on.
        if (showActions && (isEditing || text.isNullOrEmpty())) {
            ParentEditComment(
                modifier = Modifier.padding(top = 10.dp),
                text = text,
                showLoading = showLoading,
                onCommentDone = onCommentDone
            )
        }
    }
}

@Composable
fun ParentEditComment(
    modifier: Modifier,
    text: String?,
    showLoading: Boolean = false,
    onCommentDone: (String) -> Unit
) {
    // remember has no keys, so the field reads text only on first composition; a new note reaches
    // the field only because the caller's key recreates this composable.
    val commentText = remember { mutableStateOf(text ?: "") }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both the keyboard Done action and the send icon pass the field's current text to
        // onCommentDone.
        TextFieldWithHolder(
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 80.dp)
                .addBackgroundWithStroke(backgroundColor = AppColors.fieldBackground),
            title = LocalStringResources.current.addNote,
            maxLines = 7,
            singleLine = false,
            value = commentText.value,
            onValueChange = { commentText.value = it },
            onDone = {
                onCommentDone(commentText.value)
            }
        )
        // showLoading carries the update's loading flag, so the send icon spins while the comment
        // is being saved. Tapping it stays disabled while the field is empty.
        actionIconWithLoading(
            modifier = Modifier
                .padding(10.dp)
                .size(50.dp),
            drawableResId = R.drawable.ic_send_comment,
            showLoading = showLoading,
            enabled = commentText.value.isNotEmpty(),
            onClick = { onCommentDone(commentText.value) }
        )
    }
}

/**
 * When selected, the background and the 3dp padding come after the caller's size and clickable
 * modifiers. The highlight therefore fills the whole 60dp box, and the icon is inset within it.
 * When not selected, the caller's modifier is returned unchanged.
 */
@Composable
fun ReactionItem(
    modifier: Modifier,
    drawableResId: Int,
    selected: Boolean
) {
    Image(
        painter = painterResource(id = drawableResId),
        contentDescription = null,
        modifier = modifier.run {
            if (selected) {
                background(AppColors.selectedReactionBackground, RoundedCornerShape(5.dp)).padding(3.dp)
            } else {
                this
            }
        }
    )
}

/**
 * Reads every value from the view model's state on each recomposition, so the cards, spinners and
 * snackbars always reflect the latest emitted state.
 */
@Composable
fun ReportCommentsScreen(viewModel: ReportDetailsViewModel) {
    // reportDetails supplies the report itself; commentSender and satisfactionSender supply
    // loading, error and success for the two sends; satisfactionState holds the currently chosen
    // reaction and is written directly below.
    val uiModel = viewModel.reportDetails.uiModel.collectAsState()
    val updateCommentState = viewModel.commentSender.uiModel.collectAsState()
    val childSatisfactionStatusState = viewModel.satisfactionState.collectAsState()
    val parentSatisfactionState = viewModel.satisfactionSender.uiModel.collectAsState()
    // Used to clear focus, which closes the keyboard, before a comment is sent.
    val focusManager = LocalFocusManager.current
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        LazyColumn {
            item {
                // Sending passes the typed text together with the report's id to senParentComment.
                ReportComments(
                    modifier = Modifier
                        .padding(10.dp)
                        .fillMaxWidth()
                        .background(AppColors.cardBackground, RoundedCornerShape(10.dp))
                        .padding(10.dp),
                    teacherComment = uiModel.value.data.teacherComment,
                    parentComment = uiModel.value.data.parentComment,
                    homework = uiModel.value.data.homework,
                    showLoading = updateCommentState.value.loading,
                    isParent = uiModel.value.data.currentUserType == UserType.PARENT,
                    onCommentDone = {
                        focusManager.clearFocus(true)
                        viewModel.senParentComment(it, uiModel.value.data.id)
                    }
                )
            }
            item {
                // A teacher sees the satisfaction card only once a reaction exists; any other user
                // type always sees it. For example, a TEACHER with NONE sees no card, while a
                // TEACHER with LOVE sees only the love icon.
                if (uiModel.value.data.currentUserType != UserType.TEACHER
                    || childSatisfactionStatusState.value != SatisfactionStatus.NONE
                ) {
                    ReportSatisfaction(
                        modifier = Modifier
                            .padding(10.dp)
                            .fillMaxWidth()
                            .background(AppColors.cardBackground, RoundedCornerShape(10.dp))
                            .padding(10.dp),
                        status = childSatisfactionStatusState.value,
                        isParent = uiModel.value.data.currentUserType == UserType.PARENT,
                        loading = parentSatisfactionState.value.loading,
                        onReactionChange = {
                            if (uiModel.value.data.currentUserType == UserType.PARENT) {
                                // Only a parent's tap changes the stored reaction, and nothing is
                                // sent here; the choice waits in satisfactionState until the send
                                // button calls senParentSatisfaction with the report id.
                                viewModel.satisfactionState.value = it
                            }
                        },
                        onReactionDone = {
                            viewModel.senParentSatisfaction(uiModel.value.data.id)
                        }
                    )
                }
            }
        }
        // Only one error snackbar is shown. The comment error wins when both are set, and the
        // satisfaction message is used only if the comment one yields null.
        if (updateCommentState.value.error != null || parentSatisfactionState.value.error != null) {
            val context = LocalContext.current
            val errorMessage =
                updateCommentState.value.error?.let { ErrorMessages.userMessage(it, null) }
                    ?: parentSatisfactionState.value.error?.let { ErrorMessages.userMessage(it, null) }
            errorMessage?.let { message ->
                ShowSnackbar(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    message = message,
                    backgroundColor = AppColors.errorBackground
                )
            }
        }
        // Comment success takes precedence over satisfaction success, so at most one success
        // snackbar appears at a time.
        val successMessage = if (updateCommentState.value.isSuccess) {
            LocalStringResources.current.commentSuccess
        } else if (parentSatisfactionState.value.isSuccess) {
            LocalStringResources.current.satisfactionSuccess
        } else null
        successMessage?.let {
            ShowSnackbar(
                modifier = Modifier.align(Alignment.BottomCenter),
                message = it,
                backgroundColor = AppColors.successBackground
            )
        }
    }
}

/**
 * Teacher comment and homework are rendered only when non-empty. The parent section is always
 * composed, but it may render nothing for non-parents without a note.
 */
@Composable
fun ReportComments(
    modifier: Modifier,
    teacherComment: String? = null,
    parentComment: String? = null,
    homework: String? = null,
    showLoading: Boolean,
    isParent: Boolean,
    onCommentDone: (String) -> Unit
) {
    Column(
        modifier = modifier
    ) {

        // With .not() the compiler cannot smart-cast teacherComment to non-null, hence orEmpty
        // below. The homework check uses ! and so can pass homework directly.
        if (teacherComment.isNullOrEmpty().not()) {
            CommentItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp),
                label = LocalStringResources.current.teacherComment,
                comment = teacherComment.orEmpty()
            )
        }
        if (!homework.isNullOrEmpty()) {
            CommentItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp),
                label = LocalStringResources.current.homeworks,
                comment = homework
            )
        }
        // Keyed on the comment so the editing state resets when the comment changes
        key(parentComment) {
            ParentComment(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp),
                showLoading = showLoading,
                showActions = isParent,
                text = parentComment,
                onCommentDone = onCommentDone
            )
        }
    }
}

/**
 * Parents see all three reactions and can tap one to choose it, then confirm it with the send
 * button. Others see only the icon that matches status, drawn as selected. With status NONE and
 * isParent false, the row is empty and no button is shown.
 */
@Composable
fun ReportSatisfaction(
    modifier: Modifier,
    status: SatisfactionStatus = SatisfactionStatus.NONE,
    isParent: Boolean = true,
    loading: Boolean = false,
    onReactionChange: (SatisfactionStatus) -> Unit,
    onReactionDone: () -> Unit
) {
    // This padding is added inside whatever padding the caller already applied.
    Column(
        modifier = modifier.padding(10.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            if (isParent || status == SatisfactionStatus.LOVE) {
                ReactionItem(
                    modifier = Modifier
                        .padding(8.dp)
                        .size(60.dp)
                        .clickable {
                            // Ignoring taps while loading keeps the selection from changing during
                            // a send in progress; the same guard is repeated for each reaction.
                            if (!loading) {
                                onReactionChange(SatisfactionStatus.LOVE)
                            }
                        },
                    drawableResId = R.drawable.ic_satisfaction_love,
                    selected = status == SatisfactionStatus.LOVE,
                )
            }
            if (isParent || status == SatisfactionStatus.OKAY) {
                ReactionItem(
                    modifier = Modifier
                        .padding(8.dp)
                        .size(60.dp)
                        .clickable {
                            if (!loading) {
                                onReactionChange(SatisfactionStatus.OKAY)
                            }
                        },
                    drawableResId = R.drawable.ic_satisfaction_bad,
                    selected = status == SatisfactionStatus.OKAY,
                )
            }
            if (isParent || status == SatisfactionStatus.ANGRY) {
                ReactionItem(
                    modifier = Modifier
                        .padding(8.dp)
                        .size(60.dp)
                        .clickable {
                            if (!loading) {
                                onReactionChange(SatisfactionStatus.ANGRY)
                            }
                        },
                    drawableResId = R.drawable.ic_satisfaction_angry,
                    selected = status == SatisfactionStatus.ANGRY,
                )
            }

        }
        // Only parents can submit; onReactionDone is reached solely through this button.
        if (isParent) {
            ActionButtonWithLoading(
                modifier = Modifier
                    .padding(10.dp)
                    .padding(top = 20.dp)
                    .fillMaxWidth(),
                title = LocalStringResources.current.sendReaction,
                showLoading = loading,
                onClick = { onReactionDone() }
            )
        }
    }
}
