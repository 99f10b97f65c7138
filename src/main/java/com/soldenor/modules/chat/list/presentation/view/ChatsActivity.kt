/*
 * Builds the chats screen: a toolbar with back and add actions above a full-size chat list, with
 * every user action passed up through callbacks. ChatsScreenActivity ties Android lifecycle events
 * to the view model, so the list is requested again on resume and the running request is cancelled
 * on pause. It then renders ChatsMainContent inside a component context. Navigation happens
 * outside this file, through the onBack, onCreateChat and onOpenChat callbacks.
 */
package com.soldenor.modules.chat.list.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.rememberLifecycleEvent
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithAddButton
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.chat.presentation.viewmodel.ChatsViewModel
import org.koin.androidx.compose.koinViewModel
import theme.AppColors

/**
 * Holds no state and forwards each action to the caller's lambdas, so it needs no view model to
 * render.
 */
@Composable
fun ChatsMainContent(
    onFinish: () -> Unit,
    onAddClick: () -> Unit,
    onChatClick: (ChatUIModel) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                val strings = LocalStringResources.current
                SoldeNorToolBarWithAddButton(
                    modifier = Modifier.background(AppColors.toolbarBackground),
                    title = strings.chats,
                    onBackClick = onFinish,
                    addOnClick = onAddClick,
                )
            },
            content = { contentPadding ->
                Box(
                    modifier = Modifier
                        .background(AppColors.screenBackground)
                        .fillMaxSize()
                        .padding(top = contentPadding.calculateTopPadding())
                ) {
                    // Only the scaffold's top padding is applied, so the list extends down to the
                    // bottom edge of the box.
                    ChatsListScreen(
                        modifier = Modifier.fillMaxSize(),
                        onSelect = onChatClick
                    )
                }
            },
        )
    }
}

@Composable
fun ChatsScreenActivity(
    onCreateChat: () -> Unit,
    onOpenChat: (ChatUIModel) -> Unit,
    onBack: () -> Unit,
) {
    val lifecycleEvent = rememberLifecycleEvent()
    // koinViewModel() returns the instance held by the nearest ViewModelStoreOwner, so recompositions
    // reuse it rather than creating a new one.
    val chatsViewModel: ChatsViewModel = koinViewModel()

    // Refresh the list when the screen resumes and stop the running request when it pauses
    LaunchedEffect(lifecycleEvent) {
        // lifecycleEvent is the effect's key, so each new event cancels the previous run and
        // restarts this block with that event.
        when (lifecycleEvent) {
            Lifecycle.Event.ON_RESUME -> {
                chatsViewModel.requestChatsList(force = true)
            }

            Lifecycle.Event.ON_PAUSE -> {
                chatsViewModel.currentJob?.cancel()
                // Clearing the field after cancelling means later reads of currentJob do not
                // return the cancelled job.
                chatsViewModel.currentJob = null
            }

            else -> {}
        }
    }

    // remember keeps a single DefaultComponentContext across recompositions; nothing in this
    // function moves its new LifecycleRegistry between states.
    ProvideComponentContext(componentContext = remember { DefaultComponentContext(lifecycle = LifecycleRegistry()) }) {
        // onBack and onCreateChat are passed by position as onFinish and onAddClick; both are ()
        // -> Unit, so swapping them would still compile.
        ChatsMainContent(onBack, onCreateChat, onChatClick = onOpenChat)
        // System back calls the same onBack as the toolbar's back button.
        BackHandler(onBack = onBack)
    }
}
