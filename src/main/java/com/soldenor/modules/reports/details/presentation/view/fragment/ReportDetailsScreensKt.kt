/*
 * Compose screens for a report's details view: a child's media gallery, blocks that show comments,
 * a satisfaction reaction picker, and a comments screen that combines state from several view
 * models. The view models come from Koin. Their state is collected as Compose state and passed
 * down as plain values, while user events travel back up as callbacks or direct view-model calls.
 * ReportCommentsScreen rebuilds a local list of labelled timeline comments whenever the profile
 * report's success flag changes, and shows that list as a dismissible panel. Snackbars show the
 * first available error message and then a success message, with satisfaction taking precedence
 * over comments.
 */
package com.soldenor.modules.reports.details.presentation.view.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.IconLabelButton
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.ShowSnackbar
import com.soldenor.modules.base.presentation.view.ui.ToolBarTitleText
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.gallery.base.presentation.view.ui.BaseImagesScreen
import com.soldenor.modules.gallery.presentation.entity.GalleryEntity
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.reports.details.presentation.uimodel.LabelComment
import com.soldenor.modules.reports.details.presentation.uimodel.SatisfactionStatus
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel
import comments.ReportCommentsList
import drawables.DrawableResources
import errors.userMessage
import icons.ClickableIcon
import localization.strings
import org.koin.androidx.compose.koinViewModel
import theme.AppColors
import theme.labels
import org.jetbrains.compose.resources.DrawableResource
import ui.heightPercent

/**
 * Every gallery call made here (paging, load-more, add) receives the same studentID and userID, so
 * the grid stays scoped to one student for as long as this composable is shown.
 */
@Composable
fun ChildImagesScreen(
    isSchool: Boolean,
    studentID: String,
    userID: String?,
    viewModel: GalleryViewModel,
    onImagesView: (GalleryEntity?) -> Unit,
    onVideoView: (GalleryEntity?) -> Unit
) {

    val appInfoViewModel = koinViewModel<AppInfoViewModel>()
    val userEntity by appInfoViewModel.uiState.collectAsState()

    // The key is a constant, so the images are requested once when the composable enters
    // composition; a later change to isSchool alone does not trigger a new request.
    LaunchedEffect(key1 = true) {
        viewModel.getStudentImages(isSchool = isSchool)
    }

    val userAction = viewModel.userAction
    // Only teachers and nursery owners get the add action, so every other user type, parents
    // included, sees the gallery read-only.
    val isStaff = userEntity.type == UserType.TEACHER || userEntity.type == UserType.NURSERY_OWNER
    BaseImagesScreen(
        schoolImages = viewModel.schoolImages,
        images = viewModel.images,
        videos = viewModel.videos,
        userAction = userAction,
        hasAddAction = isStaff,
        onImageClick = onImagesView,
        onPageChange = { page ->
            viewModel.getGallery(page = page, studentId = studentID, userId = userID, isSchool = isSchool)
        },
        onImageSelect = { viewModel.onImageSelect(it) },
        onRefresh = { viewModel.refresh() },
        onLoadMore = { viewModel.loadMore(studentID) },
        onDismissAction = { viewModel.dismissAction() },
        onRetry = { viewModel.retry() },
        onVideoClick = onVideoView,
        onAddClick = { viewModel.addMedia(studentID, userID) },
    )
}

/**
 * Shows the title above the body, and each one is capped at five lines; a null title is handed to
 * ToolBarTitleText unchanged.
 */
@Composable
fun TitledComment(modifier: Modifier, title: String?, comment: String) {
    Column(modifier = modifier) {
        ToolBarTitleText(text = title, maxLine = 5)
        MessageText(modifier = Modifier.padding(top = 4.dp), text = comment, maxLine = 5)
    }
}

@Composable
fun CommentEditor(
    modifier: Modifier,
    comment: String?,
    showSendComment: Boolean,
    hasActiveNurseryFile: Boolean,
    onCommentDone: (String) -> Unit,
    chatWithTeacher: () -> Unit,
) {
    val appInfoViewModel = koinViewModel<AppInfoViewModel>()
    val userType by appInfoViewModel.userTypeState.collectAsState()
    // This flag is local to each CommentEditor and starts false, so the teacher comment is visible
    // by default; true hides the text.
    val showNote = remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        // A null or empty comment skips the whole header, including the toggle link, so only the
        // chat button is drawn.
        if (!comment.isNullOrEmpty()) {
            Row {
                ToolBarTitleText(text = strings.teacherCommentTitle, maxLine = 5)
                // The toggle label appears only with an active nursery file, and each tap flips
                // showNote.
                if (hasActiveNurseryFile) {
                    ToolBarTitleText(
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .clickable { showNote.value = !showNote.value },
                        text = strings.toggleCommentLabel,
                        color = AppColors.linkText,
                        maxLine = 5
                    )
                }
            }
            if (!showNote.value) {
                MessageText(modifier = Modifier.padding(top = 4.dp), text = comment, maxLine = 5)
            }
        }
        // Parents get the parent chat label and every other user type gets the staff label; the
        // button is disabled while showSendComment is true.
        IconLabelButton(
            modifier = Modifier
                .padding(10.dp)
                .align(Alignment.CenterHorizontally),
            label = if (userType == UserType.PARENT) labels.parentChatLabel else labels.staffChatLabel,
            iconPadding = 0.dp,
            tint = AppColors.chatButtonTint,
            backgroundColor = AppColors.chatButtonBackground,
            icon = DrawableResources.chat.value,
            horizontalPadding = 0.dp,
            verticalPadding = 0.dp,
            enabled = !showSendComment,
            action = chatWithTeacher
        )
    }
}

/**
 * When selected, the highlight is drawn after the caller's size and click modifiers, so it fills
 * that area, and the extra 3dp padding shrinks the icon inside it.
 */
@Composable
fun ReactionIcon(modifier: Modifier, icon: DrawableResource, selected: Boolean) {
    ClickableIcon(
        modifier = if (selected) {
            modifier
                .background(AppColors.selectedReaction, RoundedCornerShape(5))
                .padding(3.dp)
        } else {
            modifier
        },
        icon = icon
    )
}


@Composable
fun ReportCommentsSection(
    modifier: Modifier,
    satisfactionComment: String?,
    teacherComment: String?,
    parentNote: String?,
    showSendComment: Boolean,
    sendParentNote: Boolean,
    hasActiveNurseryFile: Boolean,
    chatWithTeacher: () -> Unit,
    onCommentDone: (String) -> Unit,
) {
    // The parameters are plain values that derivedStateOf cannot observe, so the remember keys are
    // what rebuild the flag whenever any input changes. For example, if all three comments are
    // null and sendParentNote is false, the flag is false and the no-comments message shows.
    val showNote = remember(sendParentNote, satisfactionComment, teacherComment, parentNote) {
        derivedStateOf {
            sendParentNote || !satisfactionComment.isNullOrEmpty() ||
                !teacherComment.isNullOrEmpty() || !parentNote.isNullOrEmpty()
        }
    }
    Column(modifier = modifier) {
        // Comments appear in a fixed order: the satisfaction comment, then the parent note, then
        // the teacher comment editor, which is always present.
        if (!satisfactionComment.isNullOrEmpty()) {
            TitledComment(
                modifier = Modifier.fillMaxWidth().padding(5.dp),
                title = strings.satisfactionCommentTitle,
                comment = satisfactionComment
            )
        }
        if (!parentNote.isNullOrEmpty()) {
            TitledComment(modifier = Modifier.fillMaxWidth().padding(5.dp), title = strings.parentNoteTitle, comment = parentNote)
        }

        CommentEditor(
            modifier = Modifier.fillMaxWidth().padding(5.dp),
            comment = teacherComment,
            showSendComment = showSendComment,
            hasActiveNurseryFile = hasActiveNurseryFile,
            onCommentDone = onCommentDone,
            chatWithTeacher = chatWithTeacher
        )
    }
    // This message is emitted outside the Column, as a sibling placed by the caller's layout, and
    // it reuses the section's modifier; the chat button from CommentEditor still renders beside
    // it.
    if (!showNote.value) {
        MessageText(
            modifier = modifier,
            text = strings.noCommentsMessage,
            maxLine = 3,
        )
    }

}


@Composable
fun ReportCommentsScreen(
    reportDetailsViewModel: ReportDetailsViewModel,
    chatWithTeacher: (String) -> Unit,
    onAIReportClick: () -> Unit,
) {
    // These view models are resolved through Koin rather than passed in, so this screen shares
    // whatever instances Koin provides.
    val appInfo: AppInfoViewModel = koinViewModel()
    val profileVM: ProfileViewModel = koinViewModel()
    val profileReportUIModel by profileVM.profileState.uiModel.collectAsState()
    val userType by appInfo.userTypeState.collectAsState()
    val reportUIModel by reportDetailsViewModel.reportState.uiModel.collectAsState()
    val reportSatisfactionUIModel by reportDetailsViewModel.satisfactionState.uiModel.collectAsState()
    val studentResultsUIModel by reportDetailsViewModel.studentResultsState.collectAsState()
    val commentsUIModel by reportDetailsViewModel.commentsState.uiModel.collectAsState()
    val focusManager = LocalFocusManager.current
    // Holds the labelled timeline entries for ReportCommentsList; clicking an entry or dismissing
    // the panel resets it to empty.
    val commentsList = remember { mutableStateOf(listOf<LabelComment>()) }

    // Keyed on the success flag, so the effect runs on first composition and again each time
    // success flips. Each run requests the template again and rebuilds the list from the timeline
    // as it was when the effect launched. For example, a timeline of three events yields three
    // LabelComments in timeline order.
    LaunchedEffect(key1 = profileReportUIModel.isSuccess()) {
        profileVM.getReportTemplate(onChat = chatWithTeacher)
        commentsList.apply {
            // Clearing first stops entries from one run piling onto those of an earlier run.
            value = listOf()
        }
        profileReportUIModel.data()?.timeline?.forEach {
            commentsList.apply {
                // Each append assigns a new list, so the state sees a changed value and
                // recomposes.
                value = value + LabelComment(it.event, it.comment)
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // All collected models and both view models go to reportDetailsItems, which fills this
        // lazy list.
        LazyColumn {
            reportDetailsItems(
                reportUIModel = reportUIModel,
                reportSatisfactionUIModel = reportSatisfactionUIModel,
                profileReportUIModel = profileReportUIModel,
                studentResultsUIModel = studentResultsUIModel,
                commentsUIModel = commentsUIModel,
                userType = userType,
                profileViewModel = profileVM,
                reportDetailsViewModel = reportDetailsViewModel,
                focusManager = focusManager,
                chatWithTeacher = chatWithTeacher,
                onAIReportClick = onAIReportClick,
            )
        }

        // Only one error snackbar is shown. Messages are tried in the order satisfaction,
        // comments, profile, and if a model's error yields no message, the next model's message is
        // used.
        if (reportSatisfactionUIModel.error != null || commentsUIModel.error != null || profileReportUIModel.error != null) {
            (reportSatisfactionUIModel.error?.userMessage(null)
                ?: commentsUIModel.error?.userMessage(null)
                ?: profileReportUIModel.error?.userMessage(null))?.let {
                ShowSnackbar(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    message = it,
                    color = AppColors.error
                )
            }
        }

        when {
            // When both models succeeded, satisfaction wins. This snackbar shares the bottom
            // position with the error snackbar, so both can show at once.
            reportSatisfactionUIModel.isSuccess() -> strings.satisfactionSentMessage
            commentsUIModel.isSuccess() -> strings.commentSentMessage
            else -> null
        }?.let {
            ShowSnackbar(
                modifier = Modifier.align(Alignment.BottomCenter),
                message = it,
                color = AppColors.success
            )
        }

        // The panel takes half the screen height and is marked active whenever it holds entries; a
        // click opens the chat for that entry and then empties the list.
        ReportCommentsList(
            modifier = Modifier.fillMaxWidth().heightPercent(50),
            reportCommentsList = commentsList.value,
            hasActiveNurseryFile = commentsList.value.isNotEmpty() == true,
            onCommentClick = {
                chatWithTeacher(it)
                commentsList.value = listOf()
            },
            onDismiss = { commentsList.value = listOf() }
        )
    }
}


/**
 * In editable mode all three reactions and the submit button are shown; otherwise only the icon
 * matching status appears, and a null status shows none.
 */
@Composable
fun SatisfactionSelector(
    modifier: Modifier,
    status: SatisfactionStatus?,
    editable: Boolean,
    done: Boolean,
    onReactionChange: (SatisfactionStatus) -> Unit,
    onReactionDone: () -> Unit,
) {
    Column (modifier = modifier.padding(10.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            // Taps call onReactionChange only while done is true, and the same flag enables the
            // submit button below.
            if (editable || status == SatisfactionStatus.LOVE) {
                ReactionIcon(
                    modifier = Modifier
                        .padding(8.dp)
                        .size(60.dp)
                        .clickable { if (done) onReactionChange(SatisfactionStatus.LOVE) },
                    icon = DrawableResources.love.value,
                    selected = status == SatisfactionStatus.LOVE,
                )
            }
            if (editable || status == SatisfactionStatus.OKAY) {
                ReactionIcon(
                    modifier = Modifier
                        .padding(8.dp)
                        .size(60.dp)
                        .clickable { if (done) onReactionChange(SatisfactionStatus.OKAY) },
                    icon = DrawableResources.okay.value,
                    selected = status == SatisfactionStatus.OKAY,
                )
            }
            if (editable || status == SatisfactionStatus.ANGRY) {
                ReactionIcon(
                    modifier = Modifier
                        .padding(8.dp)
                        .size(60.dp)
                        .clickable { if (done) onReactionChange(SatisfactionStatus.ANGRY) },
                    icon = DrawableResources.angry.value,
                    selected = status == SatisfactionStatus.ANGRY,
                )
            }
        }
        // The submit button exists only in editable mode, and its action just calls onReactionDone
        // without passing the chosen status.
        if (editable) {
            ActionButton(
                modifier = Modifier.padding(10.dp).padding(top = 20.dp).fillMaxWidth(),
                label = strings.submitSatisfaction,
                enabled = done,
                action = { onReactionDone() }
            )
        }
    }
}
