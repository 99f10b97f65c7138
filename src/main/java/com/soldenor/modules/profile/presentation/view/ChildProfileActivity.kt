/*
 * Renders a child's profile screen: it loads the student by ID, shows the avatar with a picker
 * icon, and uses a tab bar to switch a Decompose child stack between a main-info view and a photos
 * view. A picked image flows from AppInfoViewModel.pickMedia through ListenToMedia into
 * ProfileViewModel.updateStudent. The update state then drives the toolbar's loading and error
 * display and a success alert that navigates back. ChildProfileActivity obtains both view models
 * and supplies the component context that ChildProfileScreen needs to build its child stack.
 */
package com.soldenor.modules.profile.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.compose.jetpack.stack.Children
import com.arkivanov.decompose.extensions.compose.jetpack.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.jetpack.stack.animation.stackAnimation
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.R
import com.soldenor.core.extensions.LocalComponentContext
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.BackIcon
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.core.presentation.view.ui.showAlert
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.uimodel.view.ui.AppTabBar
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.home.base.presentation.view.ListenToMedia
import app.images.preview.ImagePreviewParam
import com.soldenor.modules.profile.presentation.param.StudentUpdateParam
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.reports.details.presentation.view.fragment.ChildImagesScreen
import kotlinx.datetime.Clock
import theme.AppColors

/**
 * Combines two ProfileViewModel states: studentState controls the content, and the update state
 * controls loading, errors and the success alert.
 */
@Composable
fun ChildProfileScreen(
    childID: String,
    mViewModel: ProfileViewModel,
    mAppInfoViewModel: AppInfoViewModel,
    onImagesView: (ImagePreviewParam) -> Unit,
    openPhoneGallery: () -> Unit,
    onBackPressed: () -> Unit
) {
    val lazylistState = rememberLazyListState()
    // Remembered so that tab taps in later recompositions push onto the same navigation source
    // that the child stack subscribes to below.
    val navigation = remember { StackNavigation<ChildProfileScreens>() }
    val mainState by mViewModel.studentState.uiModel.collectAsState()
    val appState by mViewModel.updateState().uiModel.collectAsState()
    // The constant key means the fetch runs once, when the screen enters composition, and is not
    // repeated on recomposition. A later change of childID alone does not refetch; only the
    // toolbar's retry does.
    LaunchedEffect(true) {
        mViewModel.getStudent(childID)
    }
    // Uses the same CHILD_PROFILE source as the pickMedia call on the select icon. Only the first
    // upload becomes the new profile image. clearMedia runs in every case, including when the
    // upload list is empty.
    com.soldenor.modules.home.base.presentation.view.ListenToMedia(
        MediaSourceType.CHILD_PROFILE,
        onMediaUploaded = { uploads ->
            uploads.firstOrNull()?.let { upload ->
                mViewModel.updateStudent(StudentUpdateParam(id = childID, image = upload.image))
            }
            mAppInfoViewModel.clearMedia()
        }
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.ScreenBackground)
            .padding(horizontal = 10.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .padding(vertical = 10.dp),
                verticalArrangement = Arrangement.Top
            ) {
                BackIcon(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .clickable {
                            onBackPressed()
                        }
                )
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 10.dp)
                    ) {
                        ConstraintLayout(
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                        ) {
                            // The image reference anchors the avatar, and the select reference
                            // positions the picker icon relative to it.
                            val (image, select) = createRefs()
                            InstaImage(
                                modifier = Modifier
                                    .size(100.dp)
                                    .clip(CircleShape)
                                    .constrainAs(image) {
                                        top.linkTo(parent.top)
                                    },
                                imageUrl = mainState.data.profileImage,
                            )
                            Image(
                                painter = painterResource(id = R.drawable.ic_select_image),
                                contentDescription = null,
                                modifier = Modifier
                                    .constrainAs(select) {
                                        // Linking both start and end to image.end centres the icon
                                        // horizontally on the avatar's right edge. The vertical
                                        // link centres it at mid-height, so the icon straddles the
                                        // edge of the circle.
                                        linkTo(start = image.end, end = image.end)
                                        linkTo(top = image.top, bottom = image.bottom)
                                    }
                                    .clickable {
                                        // The chosen media does not come back here; it arrives
                                        // through the ListenToMedia callback registered above.
                                        mAppInfoViewModel.pickMedia(MediaSourceType.CHILD_PROFILE, false)
                                    }
                            )
                        }
                        // The order of titles sets the indices handled in the lambda: 0 is main
                        // info and 1 is photos.
                        AppTabBar(
                            modifier = Modifier
                                .padding(vertical = 10.dp)
                                .background(AppColors.ScreenBackground)
                                .padding(10.dp)
                                .fillMaxWidth(),
                            isSuccess = mainState.isSuccess(),
                            listState = lazylistState,
                            titles = listOf(
                                LocalStringResources.current.mainInfo,
                                LocalStringResources.current.photos
                            ),
                        ) {
                            // Each tap pushes a new entry, so tapping main info, photos and main
                            // info leaves three entries on the stack. Any other index is ignored.
                            when (it) {
                                0 -> {
                                    navigation.push(ChildProfileScreens.MainInfo)
                                }

                                1 -> {
                                    navigation.push(ChildProfileScreens.Photos)
                                }
                            }
                        }
                        // The stack and its children exist only after the student loads
                        // successfully. Until then, only the avatar, the tab bar and the toolbar
                        // are shown.
                        if (mainState.isSuccess()) {
                            // Supplied by ProvideComponentContext in ChildProfileActivity. Without
                            // that provider there would be no context to create the stack from.
                            val componentContext = LocalComponentContext.current
                            // remember has no keys, so the stack is built once while this branch
                            // stays in composition. The back button is left unhandled, so system
                            // back is not consumed by popping the stack. childFactory returns the
                            // child context itself because children are rendered only from their
                            // configuration.
                            val childStack = remember {
                                componentContext.childStack(
                                    source = navigation,
                                    initialStack = { listOf(ChildProfileScreens.MainInfo) },
                                    configurationClass = ChildProfileScreens::class,
                                    // a fresh key each time the stack is created
                                    key = Clock.System.now().toEpochMilliseconds().toString(),
                                    persistent = true,
                                    handleBackButton = false,
                                    childFactory = { _, childComponentContext -> childComponentContext }
                                )
                            }
                            // Switching between configurations cross-fades the outgoing and
                            // incoming child.
                            Children(
                                stack = childStack,
                                modifier = Modifier.fillMaxSize(),
                                animation = stackAnimation(fade())
                            ) { child ->
                                key(child.configuration) {
                                    val screen = child.configuration
                                    key(screen) {
                                        when (screen) {
                                            is ChildProfileScreens.MainInfo -> {
                                                // Displays the same student data that drives the
                                                // avatar, so a successful refetch updates both.
                                                ChildMainInfo(mainState.data)
                                            }

                                            is ChildProfileScreens.Photos -> {
                                                // Receives childID plus the image-preview and
                                                // gallery callbacks passed into this screen.
                                                ChildImagesScreen(false, childID, null, onImagesView, openPhoneGallery)
                                            }

                                            else -> {}
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Shows loading while either the fetch or the update is in progress, and
                    // reports errors from both states. Dismissing an error clears only the update
                    // state's error, and retry refetches the student.
                    SoldeNorToolBarCompose(
                        error = mainState.error,
                        loading = mainState.loading || appState.loading,
                        error2 = appState.error,
                        backgroundColor = AppColors.ToolbarBackground,
                        onErrorDismiss = { mViewModel.updateState().hideError() },
                        onRetry = { mViewModel.getStudent(childID) }
                    )
                    // After a successful update, dismissing the alert first reassigns the update
                    // state's data and then leaves the screen through onBackPressed.
                    if (appState.isSuccess()) showAlert(
                        LocalStringResources.current.updatedSuccessfully,
                        onDismiss = { mViewModel.updateState().assignData(""); onBackPressed() },
                    )
                }
            }
        }
    }
}

/**
 * Despite its name, this is a composable entry point. It resolves the view models and wraps the
 * screen in a component context built on a new LifecycleRegistry, which the child stack reads
 * through LocalComponentContext.
 */
@Composable
fun ChildProfileActivity(
    childID: String,
    onImagesView: (ImagePreviewParam) -> Unit,
    openPhoneGallery: () -> Unit,
    onFinish: () -> Unit
) {
    // Resolves ProfileViewModel from the current store owner and throws IllegalStateException with
    // this message when none is provided. AppInfoViewModel uses the default owner lookup instead.
    val mViewModel: ProfileViewModel = viewModel(checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    })
    val mAppInfoViewModel = viewModel<AppInfoViewModel>()
    ProvideComponentContext(componentContext = DefaultComponentContext(lifecycle = LifecycleRegistry())) {
        ChildProfileScreen(
            childID,
            mViewModel,
            mAppInfoViewModel,
            onImagesView,
            openPhoneGallery,
            onFinish
        )
    }
}
