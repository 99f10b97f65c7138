/*
 * Shows the signed-in user's applications as a paged list and opens a detail screen for a tapped
 * entry, all inside its own two-level navigation stack. ApplicationsScreenActivity builds a
 * component context with a back dispatcher and provides it. ApplicationsMainContent reads that
 * context to create a child stack that starts on the list. Tapping a row pushes a details
 * configuration that carries the tapped model, and back pops that entry. When the stack cannot
 * pop, or the back dispatcher does not handle a press, onFinish is called. ApplicationsScreen gets
 * its rows and next-page flag from ApplicationsViewModel, and ApplicationItem draws each row.
 */
package com.soldenor.modules.community.applications.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.backhandler.BackDispatcher
import com.arkivanov.decompose.DefaultComponentContext
import com.soldenor.R
import com.soldenor.base.data.NotificationType
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.extensions.LocalComponentContext
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.core.presentation.view.ui.VerticalListScreen
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.community.presentation.uimodel.ApplicationStatus
import com.soldenor.modules.community.presentation.uimodel.ApplicationUiModel
import com.soldenor.modules.community.presentation.uimodel.CommunityParam
import com.soldenor.modules.community.presentation.view.activity.ApplyToNurseryScreen
import com.soldenor.modules.community.presentation.viewmodel.ApplicationsViewModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import theme.AppColors

/**
 * Draws one application as three parts: a 60dp circular community image, a middle column with the
 * name, update time and child, and a right column with the status and an arrow. A null communityUI
 * gives a null image url and an empty name instead of failing.
 */
@Composable
fun ApplicationItem(modifier: Modifier, item: ApplicationUiModel) {
    val communityUI = item.communityUI
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        InstaImage(
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape),
            url = communityUI?.image
        )
        // The weight makes this column fill the width left over after the image and the status
        // column, so long names wrap here rather than pushing the status off screen.
        Column(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .weight(1f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TitleMediumText(
                modifier = Modifier.padding(top = 6.dp),
                name = item.communityUI?.name ?: "",
                maxLines = 5
            )
            MessageText(
                modifier = Modifier.padding(top = 8.dp),
                name = item.updatedAt,
                maxLines = 5
            )
            // The localized child label and the child's name sit side by side, and the name has
            // its own colour.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                MessageText(name = LocalStringResources.current.childLabel, maxLines = 5)
                MessageText(
                    name = item.childName,
                    modifier = Modifier.padding(start = 4.dp),
                    maxLines = 5,
                    textColor = AppColors.childNameColor
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MessageText(
                modifier = Modifier,
                name = item.statusLabel,
                maxLines = 5,
                textColor = when (item.status) {
                    ApplicationStatus.APPROVED -> AppColors.approvedStatus
                    ApplicationStatus.REJECTED -> AppColors.rejectedStatus
                    else -> AppColors.defaultStatus
                }
            )

            // Because of the weight, the arrow takes whatever height the fillMaxHeight column has
            // left below the status label.
            Image(
                painterResource(R.drawable.ic_forword_arrow),
                null,
                modifier = Modifier.size(2.dp).weight(1f, true)
            )
        }
    }
}

/**
 * Must be composed inside ProvideComponentContext, because it reads LocalComponentContext to build
 * its stack. The navigation and the stack are both remembered, so recomposition does not reset the
 * screen the user is on.
 */
@Composable
fun ApplicationsMainContent(
    mCMCountViewModel: CMCountViewModel,
    onFinish: () -> Unit,
) {
    val navigation = remember { StackNavigation<ApplicationsScreen>() }
    Box(
        modifier = Modifier
            .background(AppColors.mainBackground)
            .fillMaxSize()
    ) {
        val componentContext = LocalComponentContext.current
        // The key is computed once, when the stack is first remembered. It stays fixed while this
        // content stays composed, but it gets a new value each time the content enters composition
        // again.
        val stack = remember {
            componentContext.childStack(
                source = navigation,
                // The configurations are Parcelable, not @Serializable: the stack is not saved.
                serializer = null,
                initialStack = { listOf(ApplicationsScreen.ApplicationsView.instance) },
                key = System.currentTimeMillis().toString(),
                handleBackButton = true,
                // Children only need their own component context.
                childFactory = { _, childComponentContext -> childComponentContext },
            )
        }

        Children(
            stack = stack,
            modifier = Modifier,
            animation = stackAnimation(fade()),
        ) { child ->
            key(child.configuration) {
                // The configuration class decides what is shown: ApplicationsView shows the list,
                // and ApplicationDetailsView shows the apply screen for the model it carries.
                when (val instance = child.configuration) {
                    is ApplicationsScreen.ApplicationsView ->
                        ApplicationsScreen(
                            mNotificationsCount = mCMCountViewModel,
                            onApplicationClick = {
                                navigation.push(ApplicationsScreen.ApplicationDetailsView(it))
                            },
                            onBackClick = {
                                // Leave the screen once there is nothing left to pop.
                                navigation.pop { isSuccess ->
                                    if (!isSuccess) {
                                        // A failed pop means the list is the only entry left, so
                                        // back from the list leaves the whole flow.
                                        onFinish()
                                    }
                                }
                            }
                        )

                    is ApplicationsScreen.ApplicationDetailsView ->{
                        // The detail screen needs the community's id, name and image. If the model
                        // has no communityUI, this entry renders nothing.
                        instance.model.communityUI?.let { community ->
                            ApplyToNurseryScreen(
                                communityUI = CommunityParam(community.id, community.name, community.image),
                                model = instance.model,
                            ) {
                                // Closing the detail screen pops back to the list underneath it.
                                navigation.pop()
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds the list screen: a toolbar with the back action, and a paged vertical list of application
 * cards from ApplicationsViewModel.
 */
@Composable
fun ApplicationsScreen(
    mNotificationsCount: CMCountViewModel,
    onApplicationClick: (ApplicationUiModel) -> Unit,
    onBackClick: () -> Unit,
) {
    // koinViewModel scopes this ViewModel to the current ViewModelStoreOwner, so the same instance
    // is returned across recompositions.
    val profileViewModel = koinViewModel<ProfileViewModel>()

    // This call is in the composable body, not in an effect, so it runs again on every
    // recomposition of this screen.
    mNotificationsCount.markScreenMessagesRead(NotificationType.REPORT.value)
    val mApplicationsViewModel = koinViewModel<ApplicationsViewModel>()
    // A constant key makes the profile request run once each time this screen enters composition,
    // not on every recomposition.
    LaunchedEffect(true) {
        // A null id loads the signed-in user's own profile.
        profileViewModel.requestUserProfile(null)
    }
    Scaffold(
        topBar = {
            SoldeNorToolBarCompose(
                modifier = Modifier
                    .background(AppColors.cardBackground),
                titel = LocalStringResources.current.applicationsTitle,
                onBackClick = onBackClick
            )
        },
        containerColor = AppColors.screenBackground
    ) { padding ->
        VerticalListScreen(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = padding.calculateTopPadding() + 5.dp)
                .padding(horizontal = 5.dp),
            state = mApplicationsViewModel.applicationsRes,
            hasNext = mApplicationsViewModel.nextPage,
            itemContent = {
                ApplicationItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 5.dp)
                        .background(AppColors.cardBackground, RoundedCornerShape(10.dp))
                        .padding(10.dp)
                        .clickable {
                            // The tapped model is handed up unchanged and becomes the payload of
                            // the details configuration.
                            onApplicationClick(it)
                        },
                    item = it
                )
            },
            onPageCalled = {
                mApplicationsViewModel.requestApplications(it)
            }
        )
    }
}

/**
 * Ties the system back button and the host's finish callback to the child-stack navigation,
 * through a component context that is private to this flow.
 */
@Composable
fun ApplicationsScreenActivity(mCMCountViewModel: CMCountViewModel,
                               onFinish: () -> Unit) {
    // One component context with its own lifecycle registry is remembered here and handed to the
    // content below through ProvideComponentContext.
    val backDispatcher = remember { BackDispatcher() }
    // The context is remembered together with its dispatcher, so the stack built from it in
    // ApplicationsMainContent stays the same across recompositions.
    val componentContext = remember {
        DefaultComponentContext(LifecycleRegistry(), backHandler = backDispatcher)
    }
    ProvideComponentContext(componentContext = componentContext) {
        ApplicationsMainContent(mCMCountViewModel, onFinish)
        // Back presses go to the child stack first; when it has nothing to pop, onFinish ends the flow.
        BackHandler {
            if (!backDispatcher.back()) {
                onFinish()
            }
        }
    }
}
