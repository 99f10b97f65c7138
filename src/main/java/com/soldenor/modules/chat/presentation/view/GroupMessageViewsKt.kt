/*
 * Composables for sending one message to many users, plus a grid of child profiles shown in a
 * dialog. In sendGroupMessage, the recipient picker (allUsersDialogContent) passes the
 * UsersViewModel's current selection through onDone into the local addedUsers state. The input
 * card (addGroupMessage) edits messageText and triggers the send. The send calls
 * ChatViewModel.sendGroupMessage with the recipients, the text and the picked images.
 * ChatViewModel's groupMessageState then drives the loading flags, a success dialog and a
 * short-lived error bar. The recipient selection lives in UsersViewModel, not in these
 * composables, so rows redraw only when that view model's answers change.
 */
package com.soldenor.modules.chat.presentation.view

// The group-message views of ChatViewKt (recipients picker, group input, sender dialog): kept in
// their own file, as they wait for UsersViewModel's paging/selection members and the class picker.
// childView/childViewDialog are spare copies of ChildViewDialog.kt's ChildView/ChildViewDialog.

import android.content.res.Resources
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.RadioButtonUnchecked
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import app.player.ui.AudioPositionUpdater
import app.player.ui.PlayerUiState
import chatnavigation.ChatMessagesPage
import theme.AppColors.accentColor as AccentColor
import theme.AppColors.DividerColor
import theme.AppColors.error as ErrorTextColor
import theme.AppColors.highlight as HighlightColor
import theme.AppColors.messageText as MessageTextColor
import theme.AppColors.textSecondary as SecondaryTextColor
import theme.AppColors.senderBubble as SenderBubbleColor
import theme.AppColors.surface as SurfaceColor
import theme.AppColors.titleText as TitleTextColor
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.data.local.UserType
import com.soldenor.core.extensions.ChatDialogScaffold
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.view.ui.PagingLazyColumn
import com.soldenor.core.presentation.view.ui.SearchablePagingList
import com.soldenor.core.presentation.view.ui.ShadowDivider
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.view.ui.AddMessageViewBottom
import com.soldenor.modules.base.presentation.view.ui.AppButton
import com.soldenor.modules.base.presentation.view.ui.AppText
import com.soldenor.modules.base.presentation.view.ui.DateText
import com.soldenor.modules.base.presentation.view.ui.ErrorMessage
import com.soldenor.modules.base.presentation.view.ui.LoadingIndicatorBar
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.base.presentation.viewmodel.UsersViewModel
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.chat.presentation.uimodel.MessageType
import com.soldenor.modules.chat.presentation.uimodel.MessageUIModel
import com.soldenor.modules.chat.presentation.view.ui.AddMessageView
import com.soldenor.modules.chat.presentation.view.ui.ChatAddMessageView
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.usermanagement.data.model.UserMini
import components.DialogContainer
import components.IconView
import components.NetworkImage
import components.SuccessDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.gallery.serializers.MediaUploadModel
import org.koin.androidx.compose.koinViewModel
import app.localization.LocalizedStrings.Companion.strings as JbStrings
import typography.AppTextStyles.label as captionStyle
import typography.AppTextStyles.selectedText as mediumStyle
import typography.AppTextStyles.regularText as regularStyle
import typography.AppTextStyles.label as smallStyle
import utils.longPressable
import utils.noRippleClickable
import utils.userMessage

/**
 * A card with rounded top corners wrapping GroupMessageInput. The parent owns the message text;
 * this card keeps a local state copy that is passed down as a MutableState.
 */
@Composable
fun addGroupMessage(
    modifier: Modifier,
    message: String,
    messageHint: String?,
    isSending: Boolean,
    isUploading: Boolean,
    media: MediaUploadModel?,
    onMediaClick: ((MediaUploadModel) -> Unit)?,
    onMessageChanged: (String) -> Unit,
    onSendClick: (String) -> Unit,
    onImageRemove: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // remember keeps only the first value it is given. Without the effect below, a new message
    // from the parent, such as the empty text after a send, would never reach the input.
    val mutableMessage = remember { mutableStateOf(message) }
    // Keyed on the incoming text, so it runs only when the parent passes a different string.
    LaunchedEffect(message) { mutableMessage.value = message }
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        colors = CardDefaults.cardColors(containerColor = SurfaceColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        GroupMessageInput(
            media = media, isSending = isSending, isUploading = isUploading, focusManager = focusManager,
            onSendClick = onSendClick, onImageRemove = onImageRemove, messageHint = messageHint,
            onMessageChanged = onMessageChanged, onMediaClick = onMediaClick, message = mutableMessage
        )
    }
}

/**
 * The recipient picker. A class selector sits above a searchable, paged list of users, and each
 * row toggles that user in UsersViewModel. The current selection reaches the caller through onDone
 * in two ways: automatically when the loaded list changes, or from the Done button.
 */
@Composable
fun allUsersDialogContent(
    modifier: Modifier,
    requestedUserType: UserType,
    requestedClassType: UserType,
    showAllParents: Boolean,
    isParentsLoaded: Boolean = true,
    isClassesLoaded: Boolean,
    onSelect: (UserMini) -> Unit = {},
    onDone: (List<UserMini>) -> Unit
) {
    val mUsersViewModel = koinViewModel<UsersViewModel>()
    val mClassesViewModel = koinViewModel<ClassesViewModel>()
    val classState = mClassesViewModel.state.collectAsState()
    val parentsState = mUsersViewModel.stateFlowOf().uiModel.collectAsState()
    val searchState = mUsersViewModel.search.collectAsState()
    // Remembered once, but it reads parentsState inside derivedStateOf. It therefore recomputes
    // whenever the collected list changes, with no need to re-create it.
    val isListEmpty = remember { derivedStateOf { parentsState.value.data.isEmpty() } }
    val selectedClass = remember { mutableStateOf<String?>(null) }

    // The true key makes this run once per time the picker enters composition. It uses the class
    // state as it stands at that moment. Later class changes reload the list through the
    // selector's onSelect instead.
    LaunchedEffect(true) { mUsersViewModel.getUsers(requestedUserType, classState.value) }
    // Restarts each time a new list value arrives, for example after a class change or another
    // page. Each restart reports the selection to the caller when isClassesLoaded is set.
    LaunchedEffect(parentsState.value.data) {
        if (isClassesLoaded) onDone(mUsersViewModel.selectedUsers())
    }

    Column(modifier = modifier) {
        // Picking a class reloads the users for that class with the same requested user type,
        // replacing the first load made above.
        AddMessageViewBottom(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
            userType = requestedClassType,
            viewModel = mClassesViewModel,
            showAll = true,
            elevation = 0.dp,
            onSelect = { mUsersViewModel.getUsers(requestedUserType, it) }
        )
        // Shows a chip with the selected class name and a close icon. Tapping the icon sets
        // selectedClass back to null, which removes the chip on the next composition.
        if (!selectedClass.value.isNullOrEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth().animateContentSize().padding(horizontal = 16.dp)
                    .background(HighlightColor, RoundedCornerShape(8.dp)).padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppText(
                    text = selectedClass.value ?: "",
                    modifier = Modifier.weight(1f).padding(end = 8.dp),
                    color = SecondaryTextColor,
                    style = smallStyle,
                    textAlign = TextAlign.Start
                )
                IconView(
                    modifier = Modifier.padding(6.dp).size(25.dp).padding(2.dp)
                        .clickable { selectedClass.value = null }
                        .background(SurfaceColor, CircleShape),
                    icon = Icons.Rounded.Close
                )
            }
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // The hint is the staff search text for TEACHER or NURSERY_OWNER requests, and the
            // general search text for every other user type. The trailing lambda asks
            // UsersViewModel.loadMore for more users, using the class and search text current when
            // it is called.
            SearchablePagingList(
                Modifier.fillMaxWidth().padding(top = 16.dp).padding(horizontal = 16.dp),
                mUsersViewModel.stateFlowOf(),
                MutableStateFlow(false),
                false,
                if (requestedUserType != UserType.TEACHER && requestedUserType != UserType.NURSERY_OWNER)
                    JbStrings.searchHint else JbStrings.searchStaffHint,
                null,
                null,
                { item: UserMini ->
                    if (!isListEmpty.value) {
                        // Each row is drawn from the selection the view model holds.
                        selectableOption(
                            modifier = Modifier.fillMaxWidth(),
                            name = item.name,
                            image = item.image,
                            selected = mUsersViewModel.isSelected(item),
                            onSelect = { mUsersViewModel.select(item, it); onSelect(item) }
                        )
                    }
                },
                null,
                { mUsersViewModel.loadMore(requestedUserType, classState.value, searchState.value) }
            )
        }
        // The Done button appears only when both flags are set. sendGroupMessage passes true for
        // both, so in that flow the button is always shown.
        if (showAllParents && isClassesLoaded) {
            AppButton(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                text = JbStrings.done,
                onClick = { onDone(mUsersViewModel.selectedUsers()) }
            )
        }
    }
}

/**
 * A selectable row showing an avatar, a name and a check or empty-circle icon. The row never
 * stores its own state. A tap reports the opposite of selected, and the row changes only when the
 * parent recomposes it with the new value.
 */
@Composable
fun selectableOption(
    modifier: Modifier,
    name: String,
    image: String?,
    selected: Boolean,
    onSelect: (Boolean) -> Unit
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth().noRippleClickable(true) { onSelect(!selected) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            NetworkImage(
                modifier = Modifier.padding(start = 5.dp, end = 10.dp).size(40.dp).clip(CircleShape),
                url = image,
                contentScale = ContentScale.None
            )
            Column(modifier = Modifier.weight(1f)) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    AppText(
                        text = name,
                        modifier = Modifier.weight(1f),
                        color = if (selected) AccentColor else TitleTextColor,
                        style = if (selected) mediumStyle() else regularStyle(),
                        textAlign = TextAlign.Start,
                        maxLines = 1
                    )
                    if (selected) {
                        Icon(imageVector = Icons.Rounded.CheckCircle, contentDescription = null, tint = AccentColor)
                    } else {
                        Icon(
                            imageVector = Icons.Rounded.RadioButtonUnchecked,
                            contentDescription = null,
                            tint = DividerColor
                        )
                    }
                }
            }
        }
        // The 55 dp start inset equals the avatar's 5 dp start padding plus its 40 dp size plus
        // its 10 dp end padding. This makes the divider begin under the name rather than under the
        // picture.
        HorizontalDivider(modifier = Modifier.fillMaxWidth().padding(start = 55.dp), color = DividerColor)
    }
}

/**
 * Composes the recipient picker above the message card and wires both to ChatViewModel. It also
 * registers a media picker whose results are added to the view model's images. A success dialog
 * and an error bar are drawn over the column.
 */
@Composable
fun sendGroupMessage(
    modifier: Modifier,
    requestedUserType: UserType,
    requestedClassType: UserType,
    onSuccess: () -> Unit
) {

    val mChatViewModel = koinViewModel<ChatViewModel>()
    val mAppInfoViewModel = koinViewModel<AppInfoViewModel>()
    val dataSource = mChatViewModel.groupMessageState.uiModel.collectAsState()
    val messageText = remember { mutableStateOf("") }
    // Filled only through the picker's onDone, so it holds the selection as of the last report,
    // not each tap.
    val addedUsers = remember { mutableStateOf<List<UserMini>>(emptyList()) }
    // The error text shown in the bottom bar. Null hides the bar.
    val sendError = remember { mutableStateOf<String?>(null) }
    val images = mChatViewModel.getImagesFlow().collectAsState()

    // Keyed on the text itself, so each new non-null message waits 3000 ms and then clears the
    // bar. Setting the same string twice would not restart the timer. Because of that, the send
    // action below resets the text to null first.
    LaunchedEffect(sendError.value) {
        if (sendError.value != null) {
            delay(3_000)
            sendError.value = null
        }
    }
    // Copies the user-facing message of the send state's error whenever that error changes. A null
    // error yields null, so a cleared error in the view model also hides the bar.
    LaunchedEffect(dataSource.value.error) {
        sendError.value = dataSource.value.error?.let { userMessage(it, null) }
    }

    // Media picked with the CHAT_MULTIPLE source is handed to ChatViewModel.addImages. The
    // getImagesFlow collection above then picks it up.
    com.soldenor.modules.home.base.presentation.view.BottomNavigation(
        mAppInfoViewModel,
        MediaSourceType.CHAT_MULTIPLE
    ) { mChatViewModel.addImages(it) }

    Box(modifier = modifier) {
        Column(modifier = Modifier.fillMaxSize()) {
            allUsersDialogContent(
                Modifier.fillMaxWidth().weight(1f),
                requestedUserType,
                requestedClassType,
                showAllParents = true,
                isClassesLoaded = true,
                onDone = { addedUsers.value = it }
            )
            // The send state's loading flag is passed as both the sending and uploading flags.
            // Only the first picked image is previewed in the card, but every picked image is
            // sent.
            addGroupMessage(
                Modifier.fillMaxWidth(),
                messageText.value,
                JbStrings.writeMessage,
                dataSource.value.loading,
                dataSource.value.loading,
                images.value.firstOrNull(),
                { mAppInfoViewModel.viewMedia(it) },
                { messageText.value = it },
                {
                    // Clears any error still on screen before sending. A repeat of the same
                    // failure then counts as a new value and shows again with its own 3 s timer.
                    sendError.value = null
                    // Sends to the recipients last reported by the picker, together with the text
                    // and the full image list at tap time.
                    mChatViewModel.sendGroupMessage(addedUsers.value, messageText.value, images.value)
                },
                { mChatViewModel.removeImages() }
            )
        }

        // Shown only when the send state reports success and its data is true. Dismissing the
        // dialog hands control back to the caller through onSuccess.
        SuccessDialog(
            isVisible = dataSource.value.isSuccess && dataSource.value.data,
            message = JbStrings.messageSent,
            onDismiss = onSuccess
        )

        // The bar is drawn last inside the Box, so it sits on top of the picker and the input at
        // the bottom edge.
        if (!sendError.value.isNullOrEmpty()) {
            ErrorMessage(Modifier.fillMaxWidth().align(Alignment.BottomCenter), sendError.value ?: "")
        }
    }
}

/**
 * Shows sendGroupMessage in a full-width dialog that cannot be cancelled. When isShowing is false
 * it composes nothing. onDismiss is passed only as the dialog's dismiss request.
 */
@Composable
fun sendGroupMessageDialog(
    modifier: Modifier,
    isShowing: Boolean,
    requestedUserType: UserType,
    requestedClassType: UserType,
    windowHeight: Int = 5,
    onSuccess: () -> Unit,
    onDismiss: () -> Unit
) {
    if (isShowing) {
        DialogContainer(cancelable = false, fullWidth = true, onDismissRequest = onDismiss, content = {
            sendGroupMessage(
                modifier = modifier,
                requestedUserType = requestedUserType,
                requestedClassType = requestedClassType,
                onSuccess = onSuccess
            )
        })
    }
}

/**
 * A three-column grid of the child profiles fetched for userId, with a loading and error bar drawn
 * over it.
 */
@Composable
fun childView(
    modifier: Modifier,
    userId: String?
) {

    val viewModel = koinViewModel<ProfileViewModel>()
    val profiles = viewModel.childProfileState.uiModel.collectAsState()

    // Keyed on userId, so the profiles are requested again whenever a different id, or null, is
    // passed. The retry action repeats the same request.
    LaunchedEffect(userId) {
        viewModel.requestChildProfile(userId)
    }

    Box(modifier = modifier) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 5.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            // Cells come straight from the collected list, so the grid redraws whenever the
            // profile state publishes new data.
            items(profiles.value.data) { item -> userMiniItem(item) }
        }

        LoadingIndicatorBar(
            modifier = Modifier.fillMaxSize(),
            loading = profiles.value.loading, error = profiles.value.error,
            text = JbStrings.loading, onRetry = { viewModel.requestChildProfile(userId) }
        )
    }

}

/**
 * Always shows the dialog. The caller decides visibility by composing or not composing this
 * function.
 */
@Composable
fun childViewDialog(modifier: Modifier, userId: String?, onDismiss: () -> Unit) {
    DialogContainer(onDismissRequest = onDismiss, content = { childView(modifier, userId) })
}

/**
 * One grid cell: a 60 dp circular avatar, with a person icon as placeholder, above the name. The
 * name is held at a fixed 40 dp height, so short and long names take the same space and cells in a
 * row end level.
 */
@Composable
private fun userMiniItem(model: UserMini) {
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        NetworkImage(
            modifier = Modifier.size(60.dp).clip(CircleShape),
            url = model.image,
            contentScale = ContentScale.None,
            placeholder = Icons.Rounded.Person
        )
        AppText(
            text = model.name,
            modifier = Modifier.padding(top = 4.dp).height(40.dp),
            color = TitleTextColor,
            style = mediumStyle()
        )
    }
}
