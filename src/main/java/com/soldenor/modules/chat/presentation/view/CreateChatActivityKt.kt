/*
 * Builds a two-step flow for starting a chat: the user first picks a contact from a class list,
 * then composes an image message to that contact. A remembered StackNavigation drives a ChildStack
 * that starts on the selection screen; pushing moves to the message screen and popping returns.
 * The toolbar and the message screen both read the selected user from the classes view model's
 * list, so the selection made in step one carries into step two. CreateChatActivity supplies the
 * component context and view models, loads the user's type, and renders the flow once that type is
 * known.
 */
package com.soldenor.modules.chat.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.compose.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.data.local.UserType
import com.soldenor.core.extensions.ChildStack
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.core.extensions.clickWithDisable
import com.soldenor.core.presentation.LocalStringResources as LocalStrings
import components.MessageDialog
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.view.ui.ClassesWithUsersWithAction
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithImageCompose
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.chat.presentation.viewmodel.ChatsViewModel
import com.soldenor.modules.home.base.presentation.view.ListenToMedia
import theme.AppColors

/**
 * Lays out the toolbar, the two-screen stack and two dialogs. The sent alert and the profile
 * dialog are flags in local state, so they are drawn over whichever screen is on top.
 */
@Composable
fun CreateChatContent(
    mChatViewModel: ChatsViewModel,
    mAppInfoViewModel: AppInfoViewModel,
    isTeacher: Boolean,
    onFinish: () -> Unit,
) {
    // The classes view model owns the contact list; which entry counts as selected comes from its
    // state, not from this composable.
    val classesViewModel: ClassesViewModel = koinViewModel()
    // Remembered so that the same navigation keeps driving ChildStack across recompositions.
    val navigation = remember {
        StackNavigation<CreateChatScreens>()
    }
    val classesState = classesViewModel.usersState.uiModel.collectAsState()
    // The user currently marked as selected in the classes list
    val selectedUser = remember {
        // Recomputed only when the collected list changes. It yields the first entry flagged as
        // selected, or null when none is.
        derivedStateOf {
            classesState.value.data.firstOrNull { it.isSelected }
        }
    }
    // Shown once the message to the selected user has been sent
    val showSentAlert = remember { mutableStateOf(false) }
    // Used to make the profile dialog half the screen height; for example, 800 dp gives a 400 dp
    // dialog.
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    // State to manage the visibility of the ChildViewDialog
    val showDialog = remember { mutableStateOf(false) }
    // Images picked for the CREATE_CHAT source are stored in the chat view model's currentImages,
    // where the message screen can use them.
    ListenToMedia(
        mAppInfoViewModel = mAppInfoViewModel,
        mediaSourceType = MediaSourceType.CREATE_CHAT,
        onImages = { mChatViewModel.currentImages.value = it }
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Scaffold(
            topBar = {
                SoldeNorToolBarWithImageCompose(
                    modifier = Modifier.background(AppColors.toolbarBackground),
                    title = selectedUser.value?.name?.ifEmpty {
                        LocalStrings.current.newChat
                    } ?: LocalStrings.current.newChat,
                    image = selectedUser.value?.image,
                    onBack = {
                        navigation.pop { isSuccess ->
                            if (!isSuccess) {
                                onFinish()
                            }
                        }
                    },
                    actions = {
                        if (isTeacher && selectedUser.value != null) {
                            MessageText(
                                modifier = Modifier
                                    .padding(start = 100.dp, top = 5.dp)
                                    .clickWithDisable(true) {
                                        // Both null and empty ids are rejected here, so the dialog
                                        // below is never opened without a usable id.
                                        if (!selectedUser.value?.id.isNullOrEmpty()) {
                                            showDialog.value = true
                                        }
                                    },
                                text = LocalStrings.current.viewProfile,
                                color = AppColors.actionText
                            )
                        }
                    }
                )
            }
        ) {
            // Only the scaffold's top inset is applied, which keeps the stack below the toolbar.
            Box(
                modifier = Modifier
                    .background(AppColors.contentBackground)
                    .fillMaxSize()
                    .padding(top = it.calculateTopPadding()),
            ) {
                ChildStack(
                    source = navigation,
                    initialStack = { listOf(CreateChatScreens.SelectUserScreen) },
                    animation = stackAnimation(fade())
                ) { screen ->
                    when (screen) {
                        is CreateChatScreens.SelectUserScreen -> {
                            // The two user types are swapped by role: a teacher passes TEACHER
                            // then PARENT, and a parent passes the reverse.
                            ClassesWithUsersWithAction(
                                Modifier.fillMaxSize(),
                                if (isTeacher) UserType.TEACHER else UserType.PARENT,
                                if (isTeacher) UserType.PARENT else UserType.TEACHER,
                                false,
                                classesViewModel,
                                LocalStrings.current.selectUser
                            ) {
                                // The list's action callback is the only place the message screen
                                // is pushed.
                                navigation.push(CreateChatScreens.ImageMessageScreen)
                            }
                        }

                        is CreateChatScreens.ImageMessageScreen -> {
                            val userId = selectedUser.value?.id
                            // If the selection has been cleared, this screen renders nothing
                            // rather than a screen without a recipient.
                            if (userId != null) {
                                ImageMessageScreen(
                                    null,
                                    userId,
                                    mChatViewModel,
                                    {},
                                    {
                                        // Tagging the request with CREATE_CHAT routes the picked
                                        // images back through ListenToMedia above.
                                        mAppInfoViewModel.selectImages(MediaSourceType.CREATE_CHAT, false)
                                    },
                                    {
                                        // Raising this flag shows the sent dialog. Its
                                        // confirmation closes the whole flow.
                                        showSentAlert.value = true
                                    }
                                )
                            }
                        }

                        else -> {}
                    }
                }
                if (showSentAlert.value) {
                    // Confirming calls onFinish directly, so the stack is left without being
                    // popped.
                    MessageDialog(LocalStrings.current.messageSent, onConfirm = onFinish)
                }
                if (showDialog.value) {
                    val parentId = selectedUser.value?.id
                    if (parentId != null) {
                        // The dialog is shown with the selected user's id, and dismissing it
                        // clears the flag so it can be opened again.
                        ChildViewDialog(
                            Modifier.height((screenHeight * 50 / 100).dp),
                            parentId
                        ) {
                            showDialog.value = false
                        }
                    }
                }
            }
        }
    }
}

/**
 * Hosts the flow: it creates a component context for ChildStack, obtains the chat and app-info
 * view models, and waits for the stored user type before composing the content.
 */
@Composable
fun CreateChatActivity(appSharedRepository: AppSharedRepository, onFinish: () -> Unit) {
    val lifecycle = remember { LifecycleRegistry() }

    // The context is remembered, so the navigation stack's lifecycle owner is the same across
    // recompositions.
    ProvideComponentContext(remember { DefaultComponentContext(lifecycle) }) {
        // The chat view model is scoped through Koin's Compose integration and passed down. The
        // content and the message screen therefore share this one instance.
        val viewModel: ChatsViewModel = koinViewModel()
        // The app's one AppInfoViewModel (MainActivity's pickers answer its requests) is taken as is: kept in
        // this route's view-model store, it would be cleared with the route, and its requests with it.
        val appInfoViewModel: AppInfoViewModel = koinInject()
        // The user's type is read from the session store once; the screen shows when it is known.
        val userType by produceState<UserType?>(null, appSharedRepository) { value = appSharedRepository.getUserType() }
        // Nothing is composed until the user type has loaded, because the content needs to know
        // whether the user is a teacher.
        userType?.let { type ->
            CreateChatContent(
                viewModel,
                appInfoViewModel,
                type == UserType.TEACHER,
                onFinish
            )
        }
        // Back presses that reach this handler end the flow through onFinish. The toolbar's back,
        // by contrast, pops the stack first.
        BackHandler(true) {
            onFinish()
        }
    }
}
